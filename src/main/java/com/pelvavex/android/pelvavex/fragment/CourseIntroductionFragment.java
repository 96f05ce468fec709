/*
 * Shows a course's short description, study goal, suitable audience and an HTML detail body in
 * four views that are looked up when the view is created. setData writes straight into those
 * views, so it only works after onCreateView has run. Each null or empty input is replaced by
 * placeholder text before it is shown.
 */
package com.pelvavex.android.pelvavex.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;

public class CourseIntroductionFragment extends Fragment{

private TextView introduction;
private TextView studyGoal;
private TextView suitablePeople;
private WebView detailIntroduction;

@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_introduce, null);
        introduction=(TextView)view.findViewById(R.id.introduction);
        studyGoal=(TextView)view.findViewById(R.id.studyGoal);
        suitablePeople=(TextView)view.findViewById(R.id.suitablePeople);
        detailIntroduction=(WebView)view.findViewById(R.id.detailIntroduction);
        return view;
    }

/**
 * TextUtils.isEmpty treats null and "" alike, so a missing field shows the placeholder instead of
 * a blank view.
 */
public void setData(String descriStr,String goalStr,String audiencesStr,String contentStr){
     descriStr=TextUtils.isEmpty(descriStr)?"暂无":descriStr;
     goalStr= TextUtils.isEmpty(goalStr)?"暂无":goalStr;
     audiencesStr= TextUtils.isEmpty(audiencesStr)?"暂无":audiencesStr;
     // The detail body is rendered as HTML, so its placeholder is wrapped in a minimal html/body
     // document.
     contentStr= TextUtils.isEmpty(contentStr)?"<html><body>暂无</body></html>":contentStr;

     introduction.setText(descriStr);
     studyGoal.setText(goalStr);
     suitablePeople.setText(audiencesStr);
     // A null base URL with the text/html type and utf-8 encoding makes the WebView render the
     // string itself instead of fetching a page.
     detailIntroduction.loadDataWithBaseURL(null,contentStr,"text/html","utf-8",null);


}

}
