/*
 * Shows either live sessions or courses in one list, chosen by the flag that newInstance stores in
 * the arguments. initView creates the LiveListControl with this fragment as its ZhiBoBaseIF
 * callback, so it must run before initData, which asks the control for live or course data. The
 * reply comes back through getNetData, which builds a LiveAdapter in the matching mode.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.adapter.LiveAdapter;
import com.pelvavex.android.pelvavex.base.BaseFragment;
import com.pelvavex.android.pelvavex.controls.LiveListControl;
import com.pelvavex.android.pelvavex.interfaces.ZhiBoBaseIF;

public class LiveFragment extends BaseFragment implements ZhiBoBaseIF {

    @BindView(R.id.listView)
    ListView listView;
    /**
     * The key is private, so only newInstance in this class writes the flag.
     */
    private static final String ARGUMENT = "arguments";
    private String flag;
    private LiveListControl control;
    private boolean isReady = false;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_live, null);
        control = new LiveListControl(getActivity(), this);
        return view;
    }

    @Override
    public void initData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            flag = bundle.getString(ARGUMENT);
            // "live" requests live data, and any other value requests course data.
            if (flag.equals("live")) {
                control.getLiveData();
            } else {
                control.getCourseData();
            }
        }
    }


    public static LiveFragment newInstance(String flag) {

        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, flag);
        LiveFragment fragment = new LiveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The dialog, message and no-data callbacks are left empty, so loading and failure are not
     * shown to the user.
     */
    @Override
    public void showdialog() {

    }

    @Override
    public void hidedialog() {

    }

    @Override
    public void getNetData(Object o) {

        // This relies on flag having been set in initData. The raw reply object goes to the
        // adapter with the mode string "live" or "course".
        if (flag.equals("live")) {
            listView.setAdapter(new LiveAdapter(mContext, o, "live"));
        } else {
            listView.setAdapter(new LiveAdapter(mContext, o, "course"));
        }
    }

    @Override
    public void message(String message) {

    }

    @Override
    public void noNetData() {

    }
}
