// Stand-in for the app's backend, which can't be had here: the in-memory state and the rules of every action.
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

public class Store {

	/** A business refusal, answered as RESPCODE "1" with this message. */
	static class Refuse extends RuntimeException {
		private static final long serialVersionUID = 1L;
		Refuse(String msg) { super(msg, null, false, false); }
	}

	public static class User { public String id, phone, pwdMd5, name, commId, commName, doorNum, contact = "", version, source; }
	public static class Community { public String id, name, letter, address, carPositions, price; }
	public static class Brand { public String id, name, letter; public final List<Style> styles = new ArrayList<>(); }
	public static class Style { public String id, name, type, price; public final List<Service> services = new ArrayList<>(); }
	public static class Service { public String id, name, single; public int number; }
	public static class Slot { public String name, type; public int capacity; }
	public static class Car { public String id, userId, carNo, brandId, brandName, styleId, styleName, color, price; }
	public static class Order {
		public String id, userId, commId, commName, carId, carStyle, carNo, color, mobile, orderTime, position, service,
				price, state, grade, payType, frontImages, backImages, created;
		public int ticketNumber;
		/** tickets taken from each batch when paid with tickets */
		public final Map<Batch, Integer> used = new LinkedHashMap<>();
	}
	public static class Batch { public String id, userId, commId, type, limit, price; public int total, number; }
	public static class Redeem { public String code, commId, limit, usedBy; public int number; }
	public static class Payment { public String no, kind, userId, orderId, type, commId, amount, status, time; public int number; }
	public static class Message { public String userId, msgType, orderId, content, time; }
	public static class Notice { public String id, commId, title, des, time, body; }
	public static class Parcel { public String userId, company, expressNo, state, date; }
	public static class Feedback { public String userId, content, appType, time; }
	public static class Weather { public String des, tem, advise, icon; }
	static class Code { String code; long sent; boolean verified; }

	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final long CODE_LIFE = 30 * 60 * 1000L;
	static final String FULL = "该时间段已约满，请选择其他时间";

	final String base;
	final Random random = new Random();
	int seq = 1000;
	public final Map<String, User> users = new LinkedHashMap<>();
	public final Map<String, Community> communities = new LinkedHashMap<>();
	public final List<Brand> brands = new ArrayList<>();
	public final List<Slot> slots = new ArrayList<>();
	public final List<Weather> weathers = new ArrayList<>();
	public final Map<String, Car> cars = new LinkedHashMap<>();
	public final Map<String, Order> orders = new LinkedHashMap<>();
	public final List<Batch> batches = new ArrayList<>();
	public final Map<String, Redeem> redeems = new LinkedHashMap<>();
	public final List<Payment> payments = new ArrayList<>();
	public final List<Message> messages = new ArrayList<>();
	public final List<Notice> notices = new ArrayList<>();
	public final List<Parcel> parcels = new ArrayList<>();
	public final List<Feedback> feedback = new ArrayList<>();
	final Map<String, Code> codes = new HashMap<>();

	Store(String base) {
		this.base = base;
		Seed.fill(this);
	}

	// ---- helpers

	String next() { return String.valueOf(++seq); }

	static String now() { return LocalDateTime.now().format(TIME); }

	static String s(Map<String, String> p, String k) {
		String v = p.get(k);
		return v == null ? "" : v.trim();
	}

	static int num(String v, int def) {
		try { return Integer.parseInt(v.trim()); } catch (RuntimeException e) { return def; }
	}

	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static <T> List<Object> map(List<T> in, Function<T, Object> f) {
		List<Object> out = new ArrayList<>();
		for (T t : in) out.add(f.apply(t));
		return out;
	}

	static <T> Map<String, Object> page(List<T> all, Map<String, String> p, Function<T, Object> f) {
		int size = num(s(p, "PAGE_SIZE"), 15);
		if (size <= 0) size = 15;
		int cur = Math.max(1, num(s(p, "CURRENT_PAGE"), 1));
		int pages = (all.size() + size - 1) / size;
		List<T> part = cur > pages ? new ArrayList<T>() : all.subList((cur - 1) * size, Math.min(all.size(), cur * size));
		return obj("TOTAL_PAGE", String.valueOf(pages), "LIST", map(part, f));
	}

	User byPhone(String phone) {
		for (User u : users.values()) if (u.phone.equals(phone)) return u;
		return null;
	}

	User user(Map<String, String> p) {
		User u = users.get(s(p, "USER_ID"));
		if (u == null) throw new Refuse("用户不存在，请重新登录");
		return u;
	}

	Community comm(String id) {
		Community c = communities.get(id);
		if (c == null) throw new Refuse("小区不存在");
		return c;
	}

	Style style(String id) {
		for (Brand b : brands) for (Style st : b.styles) if (st.id.equals(id)) return st;
		throw new Refuse("车型不存在");
	}

	Order order(Map<String, String> p) {
		Order o = orders.get(s(p, "ORDER_ID"));
		if (o == null) throw new Refuse("订单不存在");
		return o;
	}

	static LocalDate date(String d) {
		try { return LocalDate.parse(d); } catch (RuntimeException e) { throw new Refuse("日期格式错误"); }
	}

	/** The slot named by "yyyy-MM-dd TIME_NAME", or null. */
	Slot slotOf(String time) {
		int i = time.indexOf(' ');
		if (i < 0) return null;
		try { LocalDate.parse(time.substring(0, i)); } catch (RuntimeException e) { return null; }
		for (Slot sl : slots) if (sl.name.equals(time.substring(i + 1))) return sl;
		return null;
	}

	/** Orders that hold a place in the slot (STATE 0..2). */
	int active(String commId, String time) {
		int n = 0;
		for (Order o : orders.values())
			if (o.commId.equals(commId) && o.orderTime.equals(time) && "012".contains(o.state)) n++;
		return n;
	}

	List<Batch> batchesOf(String userId) {
		List<Batch> out = new ArrayList<>();
		for (Batch b : batches) if (b.userId.equals(userId)) out.add(b);
		return out;
	}

	List<Message> messagesOf(String userId) {
		List<Message> out = new ArrayList<>();
		for (Message m : messages) if (m.userId.equals(userId)) out.add(0, m);
		return out;
	}

	void setState(Order o, String state) {
		o.state = state;
		Message m = new Message();
		m.userId = o.userId;
		m.msgType = "0";
		m.orderId = o.id;
		m.time = now();
		m.content = "0".equals(state) ? "您的洗车订单已提交，请尽快支付。"
				: "1".equals(state) ? "订单支付成功，请等待洗车服务。"
				: "2".equals(state) ? "您的爱车已开始清洗。"
				: "3".equals(state) ? "洗车已完成，欢迎评价本次服务。"
				: "订单已取消，洗车券已退回您的账户。";
		messages.add(m);
	}

	Payment pay(User u, String kind, String type, String amount) {
		Payment pay = new Payment();
		pay.no = "P" + next();
		pay.kind = kind;
		pay.userId = u.id;
		pay.type = type;
		pay.amount = amount;
		pay.status = "0";
		pay.time = now();
		payments.add(pay);
		return pay;
	}

	boolean verified(String phone, String type) {
		Code c = codes.get(phone + "|" + type);
		return c != null && c.verified;
	}

	/** A staff photo value: an absolute URL as is, otherwise a photo name served under /photos/. */
	String photo(String v) {
		if (v.startsWith("http://") || v.startsWith("https://")) return v;
		return base + "photos/" + v + (v.contains(".") ? "" : ".jpg");
	}

	String photos(String[] urls) {
		if (urls == null || urls.length == 0) return null;
		StringBuilder sb = new StringBuilder();
		for (String u : urls) sb.append(sb.length() == 0 ? "" : ",").append(photo(u.trim()));
		return sb.toString();
	}

	// ---- staff work (no app action does it)

	void wash(String orderId, String from, String to, String[] urls) {
		Order o = orders.get(orderId);
		if (o == null) throw new IllegalStateException("订单不存在：" + orderId);
		if (!from.equals(o.state)) throw new IllegalStateException("订单状态为" + o.state + "，不能改为" + to);
		if ("2".equals(to)) o.frontImages = photos(urls); else o.backImages = photos(urls);
		setState(o, to);
	}

	// ---- the actions

	Map<String, Object> handle(String action, Map<String, String> p) {
		try {
			Object result = answer(action, p);
			return obj("RESPCODE", "0", "RESPMSG", "成功", "RESULT", result);
		} catch (Refuse r) {
			// search_book_time is read without checking RESPCODE: keep RESULT an array
			return obj("RESPCODE", "1", "RESPMSG", r.getMessage(),
					"RESULT", "search_book_time".equals(action) ? new ArrayList<Object>() : null);
		}
	}

	Object answer(String action, Map<String, String> p) {
		switch (action) {
		case "login": {
			User u = byPhone(s(p, "USER_NAME"));
			if (u == null || !u.pwdMd5.equalsIgnoreCase(s(p, "PASSWORD"))) throw new Refuse("用户名或密码错误");
			Community c = comm(u.commId);
			return obj("USER_ID", u.id, "USER_NAME", u.name, "USER_COMMID", u.commId, "USER_COMMNAME", u.commName,
					"USER_COMM_ADDRESS", c.address, "CAR_POSITION", c.carPositions, "USER_CONTACT", u.contact);
		}
		case "get_code": {
			String type = s(p, "TYPE"), phone = s(p, "MOBILE");
			if (phone.isEmpty()) throw new Refuse("请输入手机号");
			if ("1".equals(type)) {
				if (byPhone(phone) != null) throw new Refuse("该手机号已注册");
			} else if ("2".equals(type)) {
				if (byPhone(phone) == null) throw new Refuse("该手机号未注册");
			} else if ("3".equals(type)) {
				User u = byPhone(phone);
				if (u == null || !u.pwdMd5.equalsIgnoreCase(s(p, "PASSWORD"))) throw new Refuse("手机号或密码错误");
				phone = s(p, "NEW_PHONE");
				if (phone.isEmpty()) throw new Refuse("请输入新手机号");
				if (byPhone(phone) != null) throw new Refuse("该手机号已被使用");
			} else {
				throw new Refuse("验证码类型错误");
			}
			Code c = new Code();
			c.code = String.format("%06d", random.nextInt(1000000));
			c.sent = System.currentTimeMillis();
			codes.put(phone + "|" + type, c);
			System.out.println("[backend] SMS code for " + phone + " TYPE " + type + ": " + c.code);
			return null;
		}
		case "check_code": {
			Code c = codes.get(s(p, "USER_NAME") + "|" + s(p, "TYPE"));
			if (c == null) throw new Refuse("请先获取验证码");
			if (System.currentTimeMillis() - c.sent > CODE_LIFE) throw new Refuse("验证码已过期，请重新获取");
			if (!c.code.equals(s(p, "CHECK_CODE"))) throw new Refuse("验证码错误");
			c.verified = true;
			return null;
		}
		case "register": {
			String phone = s(p, "USER_NAME");
			if (phone.isEmpty()) throw new Refuse("请输入手机号");
			if (byPhone(phone) != null) throw new Refuse("该手机号已注册");
			if (s(p, "USER_PWD").isEmpty()) throw new Refuse("请输入密码");
			Community c = communities.get(s(p, "USER_COMMID"));
			if (c == null) throw new Refuse("请选择小区");
			User u = new User();
			u.id = next();
			u.phone = phone;
			u.pwdMd5 = s(p, "USER_PWD").toLowerCase();
			u.name = phone;
			u.commId = c.id;
			u.commName = c.name;
			u.doorNum = s(p, "USER_DOORNUM");
			u.version = s(p, "VERSION");
			u.source = s(p, "SOURCE");
			users.put(u.id, u);
			return null;
		}
		case "get_community": {
			List<Community> list = new ArrayList<>(communities.values());
			list.sort(Comparator.comparing((Community c) -> c.letter).thenComparing(c -> c.id));
			return map(list, c -> obj("COMMID", c.id, "COMM_NAME", c.name, "COMM_LETTER", c.letter,
					"COMM_ADDRESS", c.address, "COMM_CAR_POSITION", c.carPositions));
		}
		case "get_carstyle": {
			List<Brand> list = new ArrayList<>(brands);
			list.sort(Comparator.comparing((Brand b) -> b.letter).thenComparing(b -> b.id));
			return map(list, b -> obj("CAR_ID", b.id, "CAR_NAME", b.name, "BRAND_LETTER", b.letter,
					"LIST", map(b.styles, st -> obj("CAR_ID", st.id, "CAR_NAME", st.name, "TYPE", st.type, "CAR_PRICE", st.price))));
		}
		case "save_car": {
			User u = user(p);
			if (s(p, "CAR_NO").isEmpty()) throw new Refuse("请输入车牌号");
			Style st = style(s(p, "STYLE_ID"));
			Car c = new Car();
			c.id = next();
			c.userId = u.id;
			c.carNo = s(p, "CAR_NO");
			for (Brand b : brands) if (b.styles.contains(st)) { c.brandId = b.id; c.brandName = b.name; }
			c.styleId = st.id;
			c.styleName = st.name;
			c.color = s(p, "COLOR");
			c.price = st.price;
			cars.put(c.id, c);
			return obj("CAR_ID", c.id);
		}
		case "user_car": {
			User u = user(p);
			List<Car> list = new ArrayList<>();
			for (Car c : cars.values()) if (c.userId.equals(u.id)) list.add(c);
			return map(list, c -> obj("USER_ID", c.userId, "CAR_ID", c.id, "CAR_NO", c.carNo, "BRAND_ID", c.brandId,
					"BRAND_NAME", c.brandName, "STYLE_ID", c.styleId, "STYLE_NAME", c.styleName, "COLOR", c.color, "PRICE", c.price));
		}
		case "delete_car": {
			Car c = cars.get(s(p, "CAR_ID"));
			if (c == null || !c.userId.equals(s(p, "USER_ID"))) throw new Refuse("车辆不存在");
			cars.remove(c.id);
			return null;
		}
		case "edit_user": {
			User u = user(p);
			if (s(p, "NAME").isEmpty()) throw new Refuse("请输入姓名");
			u.name = s(p, "NAME");
			return null;
		}
		case "modify_contact": {
			user(p).contact = s(p, "CONTACT");
			return null;
		}
		case "get_price":
			return obj("PRICE", comm(s(p, "COMM_ID")).price);
		case "service_list":
			return map(style(s(p, "BRAND_ID")).services, sv -> obj("SERVICE_ID", sv.id, "SERVICE_NAME", sv.name,
					"IS_SINGLE", sv.single, "NUMBER", String.valueOf(sv.number)));
		case "count_price": {
			Style st = style(s(p, "BRAND_ID"));
			int sum = 0, n = 0;
			for (String id : s(p, "SERVICE_ID").split(",")) {
				if (id.trim().isEmpty()) continue;
				Service found = null;
				for (Service sv : st.services) if (sv.id.equals(id.trim())) found = sv;
				if (found == null) throw new Refuse("服务项目不存在");
				sum += found.number;
				n++;
			}
			if (n == 0) throw new Refuse("请选择服务项目");
			return obj("TICKET_NUMBER", String.valueOf(sum));
		}
		case "search_book_time": {
			Community c = comm(s(p, "COMM_ID"));
			String day = date(s(p, "DATE")).toString();
			List<Slot> list = new ArrayList<>(slots);
			list.sort(Comparator.comparing((Slot sl) -> sl.type));
			return map(list, sl -> obj("TIME_NAME", sl.name,
					"COUNT", String.valueOf(Math.max(0, sl.capacity - active(c.id, day + " " + sl.name))), "TYPE", sl.type));
		}
		case "get_weather": {
			Weather w = weathers.get((int) Math.floorMod(date(s(p, "DATE")).toEpochDay(), (long) weathers.size()));
			return obj("WEATHER_DES", w.des, "WEATHER_TEM", w.tem, "WEATHER_ADVISE", w.advise,
					"WEATHER_IMG", base + "images/" + w.icon + ".png");
		}
		case "submit_order": {
			User u = user(p);
			Car car = cars.get(s(p, "CAR_ID"));
			if (car == null || !car.userId.equals(u.id)) throw new Refuse("请选择车辆");
			int tickets = num(s(p, "TICKET"), 0);
			if (tickets <= 0) throw new Refuse("请选择服务项目");
			String time = s(p, "TIME");
			Slot sl = slotOf(time);
			if (sl == null) throw new Refuse("预约时间无效");
			if (active(u.commId, time) >= sl.capacity) throw new Refuse(FULL);
			Community c = comm(u.commId);
			Order o = new Order();
			o.id = next();
			o.userId = u.id;
			o.commId = c.id;
			o.commName = c.name;
			o.carId = car.id;
			o.carNo = car.carNo;
			o.color = car.color;
			o.carStyle = s(p, "CAR_NAME").isEmpty()
					? car.carNo + " " + car.brandName + " " + car.styleName + " " + car.color : s(p, "CAR_NAME");
			o.mobile = s(p, "MOBILE").isEmpty() ? u.phone : s(p, "MOBILE");
			o.orderTime = time;
			o.position = s(p, "CAR_POSITION");
			o.service = s(p, "SERVICE");
			o.ticketNumber = tickets;
			try {
				o.price = String.valueOf(Float.parseFloat(s(p, "PRICE")));
			} catch (RuntimeException e) {
				o.price = String.valueOf(Float.parseFloat(c.price) * tickets);
			}
			o.grade = "0";
			o.created = now();
			orders.put(o.id, o);
			setState(o, "0");
			return obj("ORDER_ID", o.id);
		}
		case "my_ticket": {
			User u = user(p);
			Map<String, Integer> sums = new LinkedHashMap<>();
			for (Batch b : batchesOf(u.id)) if (b.number > 0) sums.merge(b.commId, b.number, Integer::sum);
			List<Object> list = new ArrayList<>();
			for (Map.Entry<String, Integer> e : sums.entrySet())
				list.add(obj("COMM_ID", e.getKey(), "COMM_NAME", "0".equals(e.getKey()) ? "通用" : comm(e.getKey()).name,
						"NUMBER", String.valueOf(e.getValue())));
			return list;
		}
		case "pay_order": {
			User u = user(p);
			Order o = order(p);
			if (!o.userId.equals(u.id)) throw new Refuse("订单不存在");
			if (!"0".equals(o.state)) throw new Refuse("该订单不是待支付状态");
			String type = s(p, "TYPE");
			if ("3".equals(type)) {
				int need = num(s(p, "TICKET_NUMBER"), 0);
				if (need <= 0) need = o.ticketNumber;
				String cid = s(p, "COMM_ID");
				if (!cid.isEmpty() && !"0".equals(cid) && !cid.equals(o.commId)) throw new Refuse("该洗车券不能在本小区使用");
				List<Batch> from = new ArrayList<>();
				int have = 0;
				for (Batch b : batchesOf(u.id)) {
					boolean fits = cid.isEmpty() ? ("0".equals(b.commId) || b.commId.equals(o.commId)) : b.commId.equals(cid);
					if (fits && b.number > 0) { from.add(b); have += b.number; }
				}
				if (have < need) throw new Refuse("洗车券不足");
				for (Batch b : from) {
					int take = Math.min(need, b.number);
					if (take == 0) break;
					b.number -= take;
					need -= take;
					o.used.merge(b, take, Integer::sum);
				}
				o.payType = "3";
				setState(o, "1");
				return obj("ORDER_ID", o.id);
			}
			if (!"1".equals(type) && !"2".equals(type)) throw new Refuse("支付方式错误");
			Payment pay = pay(u, "order", type, o.price);
			pay.orderId = o.id;
			pay.commId = o.commId;
			pay.number = o.ticketNumber;
			return obj("ORDER_ID", pay.no);
		}
		case "buy_ticket": {
			User u = user(p);
			int n = num(s(p, "NUMBER"), 0);
			if (n <= 0) throw new Refuse("请输入正确的购买数量");
			String type = s(p, "TYPE");
			if (!"1".equals(type) && !"2".equals(type)) throw new Refuse("支付方式错误");
			Community c = comm(s(p, "COMM_ID").isEmpty() ? u.commId : s(p, "COMM_ID"));
			float total = Float.parseFloat(c.price) * n;
			if (total >= 300) total = (float) (total * 0.8);
			else if (total >= 100) total = (float) (total * 0.9);
			Payment pay = pay(u, "ticket", type, String.valueOf(total));
			pay.commId = c.id;
			pay.number = n;
			return obj("ORDER_ID", pay.no);
		}
		case "my_ticket_list":
			return map(batchesOf(user(p).id), b -> obj("TICKET_ID", b.id, "NUMBER", String.valueOf(b.number),
					"TOTAL_NUMBER", String.valueOf(b.total), "LIMIT", b.limit, "PRICE", b.price, "TYPE", b.type));
		case "exchange_ticket": {
			User u = user(p);
			Redeem r = redeems.get(s(p, "TICKET_NO").toUpperCase());
			if (r == null) throw new Refuse("兑换码不存在");
			if (r.usedBy != null) throw new Refuse("该兑换码已被使用");
			r.usedBy = u.id;
			Batch b = new Batch();
			b.id = next();
			b.userId = u.id;
			b.commId = r.commId;
			b.type = "3";
			b.limit = r.limit;
			b.price = "0.0";
			b.total = b.number = r.number;
			batches.add(b);
			return null;
		}
		case "my_order_list": {
			User u = user(p);
			List<Order> list = new ArrayList<>();
			for (Order o : orders.values()) if (o.userId.equals(u.id)) list.add(0, o);
			return page(list, p, o -> obj("ORDER_ID", o.id, "CAR_STYLE", o.carStyle, "ORDER_TIME", o.orderTime,
					"STATE", o.state, "PRICE", String.valueOf(o.ticketNumber), "CAR_POSITION", o.position,
					"SERVICE", o.service, "MOBILE", o.mobile));
		}
		case "order_detail": {
			Order o = order(p);
			return obj("ORDER_ID", o.id, "CAR_STYLE", o.carStyle, "ORDER_TIME", o.orderTime, "STATE", o.state,
					"MOBILE", o.mobile, "CAR_POSITION", o.position, "SERVICE", o.service,
					"TICKET_NUMBER", String.valueOf(o.ticketNumber), "PRICE", o.price, "FRONT_IMAGES", o.frontImages,
					"BACK_IMAGES", o.backImages, "COMM_ID", o.commId, "COMM_NAME", o.commName, "GRADE", o.grade);
		}
		case "cancel_check": {
			Order o = order(p);
			if (!"1".equals(o.state)) throw new Refuse("该订单当前状态不能取消");
			int n = 0;
			for (int v : o.used.values()) n += v;
			return obj("TIPS", "取消订单后，本单使用的" + n + "张洗车券将退回您的账户。确定要取消吗？");
		}
		case "order_cancel": {
			Order o = order(p);
			if (!o.userId.equals(s(p, "USER_ID"))) throw new Refuse("订单不存在");
			if (!"1".equals(o.state)) throw new Refuse("该订单当前状态不能取消");
			for (Map.Entry<Batch, Integer> e : o.used.entrySet()) e.getKey().number += e.getValue();
			o.used.clear();
			setState(o, "4");
			return null;
		}
		case "order_praise": {
			Order o = order(p);
			String grade = s(p, "GRADE");
			if (!"1".equals(grade) && !"2".equals(grade) && !"3".equals(grade)) throw new Refuse("请选择评价");
			if (!"3".equals(o.state)) throw new Refuse("洗车完成后才能评价");
			if (!"0".equals(o.grade)) throw new Refuse("该订单已评价");
			o.grade = grade;
			return null;
		}
		case "edit_book_time": {
			Order o = order(p);
			if (!"0".equals(o.state) && !"1".equals(o.state)) throw new Refuse("该订单当前状态不能修改预约时间");
			String time = s(p, "BOOK_TIME");
			if (time.equals(o.orderTime)) return null;
			Slot sl = slotOf(time);
			if (sl == null) throw new Refuse("预约时间无效");
			if (active(o.commId, time) >= sl.capacity) throw new Refuse(FULL);
			o.orderTime = time;
			return null;
		}
		case "modify_pwd": {
			if (!s(p, "PHONE_NUMBER").isEmpty()) {
				String phone = s(p, "PHONE_NUMBER");
				User u = byPhone(phone);
				if (u == null) throw new Refuse("该手机号未注册");
				if (!verified(phone, "2")) throw new Refuse("请先验证手机号");
				if (s(p, "PASSWORD").isEmpty()) throw new Refuse("请输入新密码");
				u.pwdMd5 = s(p, "PASSWORD").toLowerCase();
				codes.remove(phone + "|2");
			} else if (!s(p, "OLD_PWD").isEmpty()) {
				User u = user(p);
				if (!u.pwdMd5.equalsIgnoreCase(s(p, "OLD_PWD"))) throw new Refuse("原密码错误");
				if (s(p, "NEW_PWD").isEmpty()) throw new Refuse("请输入新密码");
				u.pwdMd5 = s(p, "NEW_PWD").toLowerCase();
			} else {
				throw new Refuse("参数错误");
			}
			return null;
		}
		case "edit_phone": {
			User u = user(p);
			String phone = s(p, "PHONE");
			if (!verified(phone, "3")) throw new Refuse("请先验证新手机号");
			if (byPhone(phone) != null) throw new Refuse("该手机号已被使用");
			u.phone = phone;
			codes.remove(phone + "|3");
			return null;
		}
		case "feedback": {
			if (s(p, "CONTENT").isEmpty()) throw new Refuse("请输入反馈内容");
			Feedback f = new Feedback();
			f.userId = s(p, "USER_ID");
			f.content = s(p, "CONTENT");
			f.appType = s(p, "APP_TYPE");
			f.time = now();
			feedback.add(f);
			return null;
		}
		case "message_list":
			return page(messagesOf(user(p).id), p, m -> obj("MSG_TYPE", m.msgType, "ORDER_ID", m.orderId,
					"MSG_CONTENT", m.content, "MSG_TIME", m.time));
		case "get_notice": {
			List<Notice> list = new ArrayList<>();
			for (Notice n : notices) if (n.commId.equals(s(p, "COMM_ID"))) list.add(n);
			list.sort(Comparator.comparing((Notice n) -> n.time).reversed());
			return page(list, p, n -> obj("NOTICE_ID", n.id, "NOTICE_TITLE", n.title, "NOTICE_DES", n.des,
					"NOTICE_TIME", n.time, "NOTICE_URL", base + "notice/" + n.id + ".html"));
		}
		case "express_list": {
			User u = user(p);
			List<Parcel> list = new ArrayList<>();
			for (Parcel x : parcels) if (x.userId.equals(u.id)) list.add(x);
			return page(list, p, x -> obj("COMPANY", x.company, "EXPRESS_NO", x.expressNo, "STATE", x.state, "DATE", x.date));
		}
		default:
			throw new Refuse("不支持的接口：" + action);
		}
	}
}
