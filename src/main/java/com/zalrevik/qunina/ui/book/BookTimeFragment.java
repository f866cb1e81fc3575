/*
 * Shows the bookable time slots for one date in a grid with sticky headers. onCreateView attaches
 * an adapter over a shared list and immediately fetches that date's slots for the user's
 * community. On a successful reply the slots are counted by TYPE "1" versus any other value, the
 * list is refilled, and the counts are passed to the adapter. Tapping a slot whose COUNT is above
 * zero stamps it with this fragment's type and hands it to BookTimeIndexActivity. refreshGridView
 * forwards a single entity to the adapter.
 */
package com.zalrevik.qunina.ui.book;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zalrevik.qunina.R;
import com.zalrevik.qunina.app.FBConstants;
import com.zalrevik.qunina.app.BaseFragment;
import com.zalrevik.qunina.app.MainApplication;
import com.zalrevik.qunina.core.CommonInPacket;
import com.zalrevik.qunina.core.SafeAsyncTask;
import com.zalrevik.qunina.model.booktime.BookTimeEntity;
import com.zalrevik.qunina.model.booktime.BookTimeRootEntity;
import com.zalrevik.qunina.ui.adapter.BookTimeAdapter;
import com.zalrevik.qunina.ui.view.gridview.StickyGridHeadersGridView;
import com.zalrevik.qunina.utils.LogFactory;
import com.zalrevik.qunina.utils.Strings;
import com.zalrevik.qunina.utils.ValueUtil;
import com.github.kevinsawicki.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class BookTimeFragment extends BaseFragment implements View.OnClickListener {

    private static String TAG = "BookTimeFragment";

    private StickyGridHeadersGridView gridView;

    private Context context;

    /**
     * Number of fetched slots whose TYPE is "1".
     */
    private int moCount;

    /**
     * Number of fetched slots with any other TYPE, including null.
     */
    private int afCount;

    private String type;

    /**
     * The same instance is given to the adapter; getTime refills it in place so the adapter's
     * reference stays valid.
     */
    private List<BookTimeEntity> list = new ArrayList<BookTimeEntity>();

    private BookTimeAdapter timeAdapter;

    private String date;

    /**
     * Only stores the context, date and type; nothing loads until onCreateView runs.
     */
    public BookTimeFragment(Context context, String date, String type) {
        this.context = context;
        this.date = date;
        this.type = type;
    }

    /**
     * Depends on onCreateView having run, because timeAdapter is assigned only there; calling it
     * earlier throws NullPointerException.
     */
    public void refreshGridView(BookTimeEntity entity) {
        timeAdapter.notifyDataSetChanged(entity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.booktime_index_fragment, container, false);

        gridView = (StickyGridHeadersGridView) view.findViewById(R.id.timeGridView);
        timeAdapter = new BookTimeAdapter(list, context, type);
        gridView.setAdapter(timeAdapter);
        // The fetch starts after the adapter is attached, so results go into an adapter that is
        // already on the grid.
        getTime(date);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BookTimeEntity entity = list.get(position);
                // COUNT is parsed as an int, so a non-numeric value throws NumberFormatException.
                // A slot with zero or fewer places is ignored.
                if (Integer.parseInt(entity.getCOUNT()) > 0) {
                    // Overwrites the slot's TYPE with the fragment's type, replacing the value
                    // that onSuccess counted.
                    entity.setTYPE(type);
                    BookTimeIndexActivity.getInstance().setBookTime(entity);
                }

            }
        });

        return view;
    }


    @Override
    public void onClick(View v) {

    }

    public void getTime(final String date) {
        SafeAsyncTask<Object> getTimeTask = new SafeAsyncTask<Object>() {
            @Override
            public Object call() throws Exception {
                BookTimeRootEntity rootEntity = null;

                HttpRequest httpRequest = HttpRequest
                        .post(FBConstants.SEARCH_BOOK_TIME);
                httpRequest.connectTimeout(8000);
                httpRequest.readTimeout(8000);

                // Slots are requested by the cached user's community id together with the date
                // string.
                httpRequest.form("COMM_ID", MainApplication.getInstance().userEntity.getUSER_COMMID(), "UTF-8");
                httpRequest.form("DATE", date, "UTF-8");

                if (httpRequest.ok()) {
                    String result = Strings.toString(httpRequest.bufferedReader());

                    LogFactory.i(TAG, "showMsgs--result:" + result + "----");

                    CommonInPacket<BookTimeRootEntity> inPacket = new CommonInPacket<BookTimeRootEntity>(
                            result);

                    rootEntity = inPacket.parseData(BookTimeRootEntity.class);
                }
                return rootEntity;
            }

            @Override
            protected void onPreExecute() throws Exception {
                super.onPreExecute();
            }

            @Override
            protected void onSuccess(Object t) throws Exception {
                super.onSuccess(t);

                if (ValueUtil.isNotEmpty(t)) {
                    BookTimeRootEntity rootEntity = (BookTimeRootEntity) t;

                    // The counters are reset on each success so repeated fetches do not add up.
                    // For example, TYPEs ["1","1","2"] give moCount 2 and afCount 1.
                    moCount = 0;
                    afCount = 0;
                    for(BookTimeEntity entity : rootEntity.getRESULT()){
                        if("1".equals(entity.getTYPE())){
                            moCount++;
                        } else{
                            afCount++;
                        }
                    }

                    // Clears before adding so a repeated fetch replaces the old slots rather than
                    // doubling them.
                    list.clear();
                    list.addAll(rootEntity.getRESULT());
                    timeAdapter.notifyDataSetChanged(list, moCount, afCount);

                } else {
                    // Reached when ValueUtil.isNotEmpty rejects the parsed result; the grid keeps
                    // the slots it already had.
                    showMessage("查询失败，请重试");
                }
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                super.onException(e);
                showMessage("连接服务器失败");
            }

            @Override
            protected void onFinally() throws RuntimeException {
                super.onFinally();

                // Runs on success and on failure alike, so the progress indicator is always hidden
                // once the request ends.
                hideProgress();

            }
        };
        getTimeTask.execute();
    }
}
