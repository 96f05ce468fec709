/*
 * Downloads a course's full lesson catalogue in one request and flattens its three-level tree into
 * two lists, which a CourseCategoryFragmentIF uses to rebuild an expandable directory. Top-level
 * entries go into firstList. Second- and third-level entries go into allDataList, each tagged with
 * its level and with a parentId built from its parent's type and id. The loading dialog is shown
 * before the post and hidden on every callback path, and the request starts from the constructor.
 */
package com.pelvavex.android.pelvavex.controls;

import android.app.Activity;

import com.pelvavex.android.pelvavex.base.BaseIF;
import com.pelvavex.android.pelvavex.bean.CourseSample;
import com.pelvavex.android.pelvavex.interfaces.CourseCategoryFragmentIF;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.utils.OkHttputil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseCategoryControl {
    /**
     * Holds only level-1 entries, in server order, one per element of the top-level data array.
     */
    private List<CourseSample>firstList;
    /**
     * Holds every level-2 and level-3 entry. Within each level-2 group its level-3 children are
     * added before the level-2 entry itself, so a chapter with two lessons appears as lesson1,
     * lesson2, chapter.
     */
    private List<CourseSample>allDataList;

    private CourseCategoryFragmentIF courseCategoryFragmentIF;
    private Activity context;
    public CourseCategoryControl(CourseCategoryFragmentIF courseCategoryFragmentIF, Activity context,String courseId){
        this.courseCategoryFragmentIF=courseCategoryFragmentIF;
        this.context=context;
        // Both lists exist before getData runs, so the response callback always appends to
        // non-null lists. getData is called only from here, so each instance loads once and the
        // lists are never cleared.
        firstList=new ArrayList<>();
        allDataList=new ArrayList<>();
        getData(courseId);
    }
    //一次性取出全部数据 然后再重组目录

    private void getData( String courseId) {
        courseCategoryFragmentIF.showDialog();
        FormBody.Builder builder=new FormBody.Builder();
        builder.add("course_id", courseId);
        OkHttputil.postDataHttp(builder, "http://19.coursehub.example/app_lesson_v1/lesson_get_course_list/", context, "10", new BaseIF() {
            @Override
            public void requestError() {
                courseCategoryFragmentIF.hideDialog();
            }

            @Override
            public void requestErrorNet() {
                courseCategoryFragmentIF.hideDialog();
            }

            @Override
            public void nologin(String s) {
                courseCategoryFragmentIF.hideDialog();
            }

            @Override
            public void getHttpData(String s) {
                LogUtil.e("数据","==="+s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // data must be an array. If it or any required field (course_id, id,
                    // lesson_type, name, type, in_pack, list) is missing, getString or
                    // getJSONArray throws JSONException and parsing stops at that point.
                    JSONArray array = jsonObject.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object=array.getJSONObject(i);
                        CourseSample bean=new CourseSample();
                        bean.setCourseId(object.getString("course_id"));
                        bean.setId(object.getString("id"));
                        bean.setLesson_type(object.getString("lesson_type"));
                        // Top-level entries have no parent, which is marked by an empty parentId
                        // and isHaveParent false.
                        bean.setParentId("");
                        bean.setCurrentLevel(1);
                        bean.setShowChild(false);
                        bean.setIsHaveParent(false);
                        bean.setName(object.getString("name"));
                        // type and id are kept in locals so they can be joined into the parentId
                        // of this entry's children.
                        String type1=object.getString("type");
                        String id1=object.getString("id");
                        bean.setCurrentType(type1);
                        bean.setInPack(object.getString("in_pack"));
                        // The status, length and size fields use optString, so a missing key gives
                        // an empty string instead of aborting the parse.
                        bean.setZhiboStatus(object.optString("zhibo_status"));
                        bean.setLearningStatus(object.optString("learning_status"));
                        bean.setMediaLength(object.optString("media_length"));
                        bean.setVideoSize(object.optString("video_size"));
                        //二级目录
                        JSONArray array2 = object.getJSONArray("list");
                        if (array2.length()>0){
                            bean.setIsHaveChild(true);
                            for (int j = 0; j < array2.length(); j++) {
                                JSONObject jsonObject2=array2.getJSONObject(j);
                                CourseSample bean2=new CourseSample();
                                bean2.setCourseId(jsonObject2.getString("course_id"));
                                bean2.setId(jsonObject2.getString("id"));
                                bean2.setLesson_type(jsonObject2.getString("lesson_type"));
                                bean2.setCurrentLevel(2);
                                bean2.setIsHaveParent(true);
                                // parentId is the plain concatenation of the parent's type and id:
                                // type "2" with id "15" gives "215". Any lookup by parentId must
                                // build the key the same way.
                                bean2.setParentId(type1+id1);
                                bean2.setShowChild(false);

                                bean2.setName(jsonObject2.getString("name"));
                                String type2=jsonObject2.getString("type");
                                String id2=jsonObject2.getString("id");
                                bean2.setCurrentType(type2);
                                bean2.setInPack(jsonObject2.getString("in_pack"));
                                bean2.setZhiboStatus(jsonObject2.optString("zhibo_status"));
                                bean2.setLearningStatus(jsonObject2.optString("learning_status"));
                                bean2.setMediaLength(jsonObject2.optString("media_length"));
                                bean2.setVideoSize(jsonObject2.optString("video_size"));
                                //三级
                                JSONArray array3=jsonObject2.getJSONArray("list");
                                // A level-2 entry is marked as having children only when its own
                                // list is non-empty. Level-3 entries are always leaves.
                                if (array3.length()>0){
                                    bean2.setIsHaveChild(true);
                                    for (int k = 0; k < array3.length(); k++) {

                                        JSONObject jsonObject3=array3.getJSONObject(k);
                                        CourseSample bean3=new CourseSample();
                                        bean3.setCourseId(jsonObject3.getString("course_id"));
                                        bean3.setId(jsonObject3.getString("id"));

                                        bean3.setCurrentLevel(3);
                                        bean3.setLesson_type(jsonObject3.getString("lesson_type"));
                                        bean3.setIsHaveChild(false);
                                        bean3.setIsHaveParent(true);
                                        bean3.setParentId(type2+id2);
                                        bean3.setName(jsonObject3.getString("name"));
                                        bean3.setCurrentType(jsonObject3.getString("type"));
                                        bean3.setInPack(jsonObject3.getString("in_pack"));
                                        bean3.setZhiboStatus(jsonObject3.optString("zhibo_status"));
                                        bean3.setLearningStatus(jsonObject3.optString("learning_status"));
                                        bean3.setMediaLength(jsonObject3.optString("media_length"));
                                        bean3.setVideoSize(jsonObject3.optString("video_size"));
                                        allDataList.add(bean3);
                                    }
                                }else {
                                    bean2.setIsHaveChild(false);
                                }
                                allDataList.add(bean2);
                            }
                        }else {
                            bean.setIsHaveChild(false);
                        }
                        firstList.add(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even when data was empty or parsing failed, so the fragment always receives
                // both lists, possibly empty, before the dialog is hidden.
                courseCategoryFragmentIF.setCourseCategoryData(firstList,allDataList);
                courseCategoryFragmentIF.hideDialog();
            }
        });
    }
}
