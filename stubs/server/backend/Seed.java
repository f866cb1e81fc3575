// Stand-in for the app's backend, which can't be had here: all seed data in one place.
package backend;

import java.time.LocalDate;

public final class Seed {

	static final String DEMO_PHONE = "13800000000";
	/** MD5 of "123456" */
	static final String DEMO_PWD_MD5 = "e10adc3949ba59abbe56e057f20f883e";

	static final String PROTOCOL_HTML = page("服务协议",
			"<p>欢迎使用本应用的洗车服务。用户通过本应用预约小区上门洗车，使用洗车券或在线支付。</p>"
			+ "<p>订单在开始洗车前可以取消，已使用的洗车券将退回账户。</p>");
	static final String CONTENT_HTML = page("服务介绍",
			"<p>标准洗车：车身外观清洗。内饰清洁：座椅、脚垫和中控清洁。精致打蜡：清洗后整车打蜡。</p>"
			+ "<p>在线预约时间段，工作人员到小区停车位上门服务。</p>");

	static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h3>"
				+ title + "</h3>" + body + "</body></html>";
	}

	static void fill(Store s) {
		comm(s, "1", "阳光花园", "Y", "上海市浦东新区阳光路88号", "地下车库A区,地下车库B区,地面停车场", "10.0");
		comm(s, "2", "碧水湾", "B", "上海市闵行区碧水路16号", "地下车库,东门停车场", "12.0");
		comm(s, "3", "金桥新村", "J", "上海市浦东新区金桥路200弄", "1号车位区,2号车位区", "8.0");
		comm(s, "4", "和平公寓", "H", "上海市徐汇区和平路5号", "地面停车场", "10.0");
		// more communities, so that the A–Z list to register with runs longer than a screen
		comm(s, "5", "爱家花园", "A", "上海市长宁区爱家路12号", "地下车库", "10.0");
		comm(s, "6", "长宁新苑", "C", "上海市长宁区新苑路66号", "地面停车场", "10.0");
		comm(s, "7", "东方名苑", "D", "上海市浦东新区东方路301弄", "地下车库A区,地下车库B区", "12.0");
		comm(s, "8", "翡翠湾", "F", "上海市闵行区翡翠路9号", "地下车库", "12.0");
		comm(s, "9", "古北新城", "G", "上海市长宁区古北路1500弄", "地下车库,北门停车场", "12.0");
		comm(s, "10", "锦绣江南", "J", "上海市闵行区锦绣路88弄", "地面停车场", "10.0");
		comm(s, "11", "绿地世纪城", "L", "上海市普陀区绿地路168号", "地下车库", "10.0");
		comm(s, "12", "明珠小区", "M", "上海市杨浦区明珠路20号", "地面停车场", "8.0");
		comm(s, "13", "万科城市花园", "W", "上海市闵行区万科路1号", "地下车库A区,地下车库B区", "12.0");
		comm(s, "14", "星河湾", "X", "上海市闵行区星河路77号", "地下车库", "12.0");
		comm(s, "15", "中远两湾城", "Z", "上海市普陀区远景路97弄", "地下车库,地面停车场", "10.0");

		Store.Brand audi = brand(s, "101", "奥迪", "A");
		style(audi, "1011", "A4L", "中型车", "30.0", 1);
		style(audi, "1012", "Q5", "SUV", "40.0", 2);
		Store.Brand bmw = brand(s, "102", "宝马", "B");
		style(bmw, "1021", "3系", "中型车", "30.0", 1);
		style(bmw, "1022", "X5", "SUV", "40.0", 2);
		Store.Brand vw = brand(s, "103", "大众", "D");
		style(vw, "1031", "朗逸", "紧凑型车", "25.0", 1);
		style(vw, "1032", "帕萨特", "中型车", "30.0", 1);
		Store.Brand toyota = brand(s, "104", "丰田", "F");
		style(toyota, "1041", "卡罗拉", "紧凑型车", "25.0", 1);
		style(toyota, "1042", "汉兰达", "SUV", "40.0", 2);

		// one template for every day and community: 3 morning, 3 afternoon, 2 places each
		String[][] slots = { { "09:00", "1" }, { "10:00", "1" }, { "11:00", "1" },
				{ "14:00", "2" }, { "15:00", "2" }, { "16:00", "2" } };
		for (String[] x : slots) {
			Store.Slot sl = new Store.Slot();
			sl.name = x[0];
			sl.type = x[1];
			sl.capacity = 2;
			s.slots.add(sl);
		}

		weather(s, "晴", "20~28℃", "天气晴好，非常适宜洗车", "weather_sunny");
		weather(s, "多云", "18~25℃", "较适宜洗车", "weather_cloudy");
		weather(s, "阴", "16~22℃", "适宜洗车", "weather_overcast");
		weather(s, "小雨", "15~19℃", "有降雨，不宜洗车", "weather_rain");

		String[] titles = { "停车场清扫通知", "停水通知", "电梯维护通知", "消防演练通知", "物业费缴纳提醒" };
		for (int i = 1; i <= 20; i++) {
			Store.Notice n = new Store.Notice();
			n.id = String.valueOf(i);
			n.commId = "1";
			n.title = titles[(i - 1) % titles.length] + "（第" + i + "期）";
			n.des = "请各位业主留意：" + titles[(i - 1) % titles.length] + "。";
			n.time = LocalDate.of(2025, 5, 1).plusDays(i).toString();
			n.body = "<p>各位业主：</p><p>" + n.des + "具体安排请咨询物业服务中心。</p><p>阳光花园物业</p>";
			s.notices.add(n);
		}

		for (int i = 1; i <= 5; i++) {
			Store.Redeem r = new Store.Redeem();
			r.code = "QN10000" + i;
			r.commId = "0";
			r.limit = "至2030-12-31";
			r.number = 5;
			s.redeems.put(r.code, r);
		}

		Store.User u = new Store.User();
		u.id = "1";
		u.phone = DEMO_PHONE;
		u.pwdMd5 = DEMO_PWD_MD5;
		u.name = "张先生";
		u.commId = "1";
		u.commName = "阳光花园";
		u.doorNum = "3号楼201";
		u.contact = "13900000000";
		s.users.put(u.id, u);

		car(s, "1", u, "沪A12345", audi, 0, "黑色");
		car(s, "2", u, "沪B67890", toyota, 1, "白色");

		Store.Batch b = new Store.Batch();
		b.id = "1";
		b.userId = u.id;
		b.commId = "1";
		b.type = "2";
		b.limit = "至2030-12-31";
		b.price = "0.0";
		b.total = b.number = 10;
		s.batches.add(b);

		parcel(s, u, "顺丰", "SF1234567890", "1", "2025-06-01 10:20");
		parcel(s, u, "中通", "ZT7788990011", "1", "2025-05-30 15:05");
		parcel(s, u, "圆通", "YT5566778899", "2", "2025-05-28 09:40");
		parcel(s, u, "韵达", "YD3344556677", "2", "2025-05-25 18:30");
	}

	static void comm(Store s, String id, String name, String letter, String address, String positions, String price) {
		Store.Community c = new Store.Community();
		c.id = id;
		c.name = name;
		c.letter = letter;
		c.address = address;
		c.carPositions = positions;
		c.price = price;
		s.communities.put(id, c);
	}

	static Store.Brand brand(Store s, String id, String name, String letter) {
		Store.Brand b = new Store.Brand();
		b.id = id;
		b.name = name;
		b.letter = letter;
		s.brands.add(b);
		return b;
	}

	/** A style and its services; big cars (SUV) need more tickets. */
	static void style(Store.Brand b, String id, String name, String type, String price, int size) {
		Store.Style st = new Store.Style();
		st.id = id;
		st.name = name;
		st.type = type;
		st.price = price;
		service(st, "1", "标准洗车", "1", size);
		service(st, "2", "内饰清洁", "0", size + 1);
		service(st, "3", "精致打蜡", "0", size + 2);
		b.styles.add(st);
	}

	static void service(Store.Style st, String id, String name, String single, int number) {
		Store.Service sv = new Store.Service();
		sv.id = id;
		sv.name = name;
		sv.single = single;
		sv.number = number;
		st.services.add(sv);
	}

	static void weather(Store s, String des, String tem, String advise, String icon) {
		Store.Weather w = new Store.Weather();
		w.des = des;
		w.tem = tem;
		w.advise = advise;
		w.icon = icon;
		s.weathers.add(w);
	}

	static void car(Store s, String id, Store.User u, String no, Store.Brand b, int style, String color) {
		Store.Car c = new Store.Car();
		c.id = id;
		c.userId = u.id;
		c.carNo = no;
		c.brandId = b.id;
		c.brandName = b.name;
		c.styleId = b.styles.get(style).id;
		c.styleName = b.styles.get(style).name;
		c.color = color;
		c.price = b.styles.get(style).price;
		s.cars.put(id, c);
	}

	public static void parcel(Store s, Store.User u, String company, String no, String state, String date) {
		Store.Parcel x = new Store.Parcel();
		x.userId = u.id;
		x.company = company;
		x.expressNo = no;
		x.state = state;
		x.date = date;
		s.parcels.add(x);
	}
}
