/*
 * Supplies one ViewPager page per Exampaper entry of a daily practice paper. instantiateItem picks
 * a layout by the entry's model code. Codes "5" and "6" get a free-text page whose save button
 * posts a DbEvent and moves to the next page, restoring earlier text from the database. Every
 * other code gets a single-choice list whose EveryDayChoiceAdater is kept in adapterChoices until
 * destroyItem drops it. Each page then fills the shared header, material and title views, sizing
 * images to screen width from a "W*H" pixel string. notifyDataSetChanged and getItemPosition
 * together make the pager rebuild its current pages.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.bean.Exampaper;
import com.pelvavex.android.pelvavex.bean.ExampaperImgBean;
import com.pelvavex.android.pelvavex.db.DbManager;
import com.pelvavex.android.pelvavex.event.DbEvent;
import com.pelvavex.android.pelvavex.utils.LogUtil;
import com.pelvavex.android.pelvavex.view.LineTextView;
import com.pelvavex.android.pelvavex.view.MultiDirectionSlidingDrawer;
import com.pelvavex.android.pelvavex.view.MyListView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 每日一练viewpager的adapter
 */

public class EveryDayExcriseAdapter extends PagerAdapter{

    private ViewPager viewPager;
    private Activity activity;
    /**
     * These view fields are reassigned on every instantiateItem call, so they point at the most
     * recently built page, which may be a neighbour the pager built ahead rather than the visible
     * page.
     */
    private MyListView myListView,materialcontent,title;
    private ImageView materialImg,materialImgTwo,titleImage;
    private TextView titleName,question_title,tv_all,tv_current;
    /**
     * Read by getDrawer, so callers get the drawer of the last page instantiated.
     */
    private MultiDirectionSlidingDrawer drawer;
    private ArrayList<Exampaper> details;
    private Button save;
    private EditText et_discuss;

    /**
     * One DbManager and one writable database, both opened in the constructor, serve every page
     * for checking and reading saved answers.
     */
    private DbManager dbManager;
    private SQLiteDatabase db;
    /**
     * Offset used for text sizes: title text gets it plus 15, and the child adapters receive it
     * too.
     */
    private int size;
    //所有选择题的adapter集合
    private Map<String,EveryDayChoiceAdater> adapterChoices;

    /**
     * Number of getItemPosition calls that must still answer POSITION_NONE after a data change.
     */
    private int mChildCount = 0;
    /**
     * exampaper_name and allCount are shown unchanged in every page header; imgBeans is the lookup
     * table for every image key used by the pages.
     */
    public EveryDayExcriseAdapter(Activity activity, ViewPager viewPager, ArrayList<Exampaper> details, String exampaper_name, String allCount, ArrayList<ExampaperImgBean> imgBeans) {
        this.activity  = activity;
        this.viewPager = viewPager;
        this.details = details;
        titlename = exampaper_name;
        examnumber = allCount;
        this.imgBeans = imgBeans;
        dbManager = new DbManager(activity);
        db = dbManager.getWritableDatabase();
        adapterChoices = new HashMap<String, EveryDayChoiceAdater>();

        // Only the screen width is used for image layout below; each image is stretched to it.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        w_screen = dm.widthPixels;
        h_screen = dm.heightPixels;
        setTextSize(size);
    }

    private String titlename;
    private String examnumber;
    private int w_screen, h_screen;
    private ArrayList<ExampaperImgBean> imgBeans;

    public MultiDirectionSlidingDrawer getDrawer() {
        return drawer;
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before super so the getItemPosition calls that super triggers see it. With 10
        // entries, the first 10 calls return POSITION_NONE, so the pager destroys and
        // re-instantiates those pages, picking up a new text size or new data.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if ( mChildCount > 0) {
            mChildCount --;
            return POSITION_NONE;
        }
        // Once the counter reaches zero, the PagerAdapter default applies, which reports the page
        // as unchanged.
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated root view as the page key, so an identity
        // comparison is enough.
        return view == object;
    }


    /**
     * The live map is keyed by position as a string ("0", "1", …) and holds only choice pages that
     * are currently instantiated.
     */
    public Map<String, EveryDayChoiceAdater> getAdapterChoices() {
        return adapterChoices;
    }

    /**
     * 每日一练分各个题型去加载view，选择题除了其他的
     * @param container
     * @param position
     * @return
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position){
        View view = null;

        // The model code must be non-null, because equals is called on it here and again in
        // destroyItem.
        final String typeid = details.get(position).getExampaper_model();
        LogUtil.e("typeid","====typeid==="+typeid);
        if (typeid.equals("6") || typeid.equals("5")){
            view = View.inflate(activity, R.layout.vp_question_discuss,null);

            save = (Button) view.findViewById(R.id.save);
            // Captured as final so the click listener can find the EditText later; the listener's
            // own parameter shadows the name view.
            final View view1 = view;
            drawer = (MultiDirectionSlidingDrawer) view.findViewById(R.id.drawer1);
            // Hidden by default and shown just below only when the entry has material text.
            drawer.setVisibility(View.GONE);
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    et_discuss = (EditText) view1.findViewById(R.id.et_discuss);
                    // Blank text posts nothing but still advances the page. Storing the answer is
                    // left to whatever subscribes to DbEvent, which receives the model code, text,
                    // current number, question id, paper id and the model code again.
                    if (!TextUtils.isEmpty(et_discuss.getText().toString())) {
                        //往数据库中存。
                        EventBus.getDefault().post(new DbEvent(typeid,
                                et_discuss.getText().toString(), details.get(position).getExampaper_currentnum(),
                                details.get(position).getExampaper_questionid(), details.get(position).getExampaper_paperid(),
                        details.get(position).getExampaper_model()));
                    }

                    // On the last page the index stays put, since ViewPager clamps setCurrentItem
                    // to the last item.
                    viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
                }
            });

            if (!TextUtils.isEmpty(details.get(position).getExampaper_material())) {
                drawer.setVisibility(View.VISIBLE);
            }
            //判断是否保存
            if (dbManager.isExistOfSpecialExam(db, (position + 1)+"")) {

                et_discuss= (EditText) view1.findViewById(R.id.et_discuss);

                et_discuss.setText(dbManager.querySpecial(db, (position + 1) + "", "answer_value"));
            }

        }
        else {
            view = View.inflate(activity, R.layout.vp_question,null);
            ListView lv= (ListView) view.findViewById(R.id.lv);
            // Single choice mode lets the list keep at most one checked option.
            lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

            if (!TextUtils.isEmpty(details.toString())) {
                Exampaper exampaper = details.get(position);
                EveryDayChoiceAdater adapterChoice = new EveryDayChoiceAdater(activity, viewPager, exampaper, position, typeid,size, details.size(), imgBeans);
                // Registered by position so code outside the pager can reach each visible
                // question's choice adapter.
                adapterChoices.put(position+"",adapterChoice);
                lv.setAdapter(adapterChoice);
            }

        }



        // Both layouts must define all of these ids, because the code below uses them without null
        // checks.
        titleImage = (ImageView) view.findViewById(R.id.titleImage);
        question_title = (TextView) view.findViewById(R.id.question_title);
        tv_current= (TextView) view.findViewById(R.id.tv_current);
        tv_all = (TextView) view.findViewById(R.id.tv_all);
        title = (MyListView) view.findViewById(R.id.title);
        //材料部分
        drawer = (MultiDirectionSlidingDrawer) view.findViewById(R.id.drawer1);
        materialImg= (ImageView) view.findViewById(R.id.materialImg);
        materialImgTwo= (ImageView) view.findViewById(R.id.materialImgTwo);
        titleName= (TextView) view.findViewById(R.id.titleName);

        myListView = (MyListView) view.findViewById(R.id.material);

        // An entry with material text shows the drawer, both material images and the in-page
        // material list.
        if (!TextUtils.isEmpty(details.get(position).getExampaper_material())) {
            drawer.setVisibility(View.VISIBLE);
            materialImgTwo.setVisibility(View.VISIBLE);
            materialImg.setVisibility(View.VISIBLE);
            myListView.setVisibility(View.VISIBLE);
            // The loop does not stop at a match, so if several beans share the key, the last one
            // decides the size and picture.
            for (int i = 0; i < imgBeans.size(); i++) {
                if (imgBeans.get(i).getImgkey().equals(details.get(position).getExampaper_material_img())) {
                    //获取宽高比例,设置宽高
                    String [] size = imgBeans.get(i).getPixel().split("\\*");

                    float width = w_screen;
                    try {
                        //材料题里可能会或者有含有 * 的
                        float height = (width / Float.parseFloat(size[0])) * Float.parseFloat(size[1]);

                        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) materialImg.getLayoutParams();
                        para.height = (int) height;
                        para.width = (int) width;
                        materialImg.setLayoutParams(para);
                        if (!TextUtils.isEmpty("http://" + imgBeans.get(i).getSrc())) {
                            Picasso.with(activity).load("http://" + imgBeans.get(i).getSrc()).into(materialImg);
                        }
                    }catch (Exception e) {
                        materialImg.setVisibility(View.GONE);
                        e.printStackTrace();
                    }


                }
            }
            // The same material adapter backs both the drawer list and the in-page list, so they
            // show identical content in the 555555 colour.
            materialcontent = (MyListView) view.findViewById(R.id.materialcontent);
            AdapterListViewMaterials adapterListViewMaterials = new AdapterListViewMaterials(activity, details.get(position).getExampaper_material()
                    , imgBeans,size);
            adapterListViewMaterials.setTextColor(activity.getResources().getColor(R.color.color_555555));
            materialcontent.setAdapter(adapterListViewMaterials);
            myListView.setAdapter(adapterListViewMaterials);

            // A second pass sizes materialImgTwo from the same image key, catching only parse and
            // index errors.
            if (!TextUtils.isEmpty(details.get(position).getExampaper_material_img())) {
                materialImg.setVisibility(View.VISIBLE);
                for (int i = 0; i < imgBeans.size(); i++) {
                    if (imgBeans.get(i).getImgkey().equals(details.get(position).getExampaper_material_img())) {
                        //获取宽高比例,设置宽高
                        String [] size = imgBeans.get(i).getPixel().split("\\*");

                        float width = w_screen;
                        try {
                            float height = (width / Float.parseFloat(size[0]))  * Float.parseFloat(size[1]);

                            RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) materialImgTwo.getLayoutParams();
                            para.height = (int) height;
                            para.width = (int) width;
                            materialImgTwo.setLayoutParams(para);

                            if (!TextUtils.isEmpty(imgBeans.get(i).getSrc())) {
                                Picasso.with(activity).load(imgBeans.get(i).getSrc()).into(materialImgTwo);
                            }
                        }catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                            materialImgTwo.setVisibility(View.GONE);
                            e.printStackTrace();
                        }

                    }
                }
            }

        }else {
            // Without material text the drawer and material list are hidden; the material images
            // keep their layout visibility.
            drawer.setVisibility(View.GONE);
            myListView.setVisibility(View.GONE);
        }



        question_title.setText(titlename);

        // Shown 1-based, so position 0 reads "1".
        tv_current.setText((position+1)+"");

        tv_all.setText(examnumber);

        titleName.setText("["+details.get(position).getExampaper_typename()+"]");
        // TextView.setTextSize takes sp, so an offset of 0 gives 15sp.
        titleName.setTextSize(size+15);
        // The question title goes through the same materials adapter, so its text and images
        // render like the material.
        AdapterListViewMaterials adapterListViewMaterials1 = new AdapterListViewMaterials(activity,
                details.get(position).getExampaper_title(), imgBeans,size);
        adapterListViewMaterials1.setTextColor(activity.getResources().getColor(R.color.color_555555));
        title.setAdapter(adapterListViewMaterials1);

        // The title image is sized and loaded with the same screen-width rule, matched on the
        // entry's title image key.
        if (!TextUtils.isEmpty(details.get(position).getExampaper_titleimg())) {

            Log.e("是否运行","==="+details.get(position).getExampaper_titleimg());
            titleImage.setVisibility(View.VISIBLE);

            for (int i = 0; i < imgBeans.size(); i++) {
                Log.e("是否运行","===1111");
                if (imgBeans.get(i).getImgkey().equals(details.get(position).getExampaper_titleimg())) {
                    //获取宽高比例,设置宽高
                    String [] size = imgBeans.get(i).getPixel().split("\\*");

                    float width = w_screen;
                    try {
                    float height = (width / Float.parseFloat(size[0]))  * Float.parseFloat(size[1]);

                    RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) titleImage.getLayoutParams();
                    para.height = (int) height;
                    para.width = (int) width;
                    titleImage.setLayoutParams(para);
                    if (!TextUtils.isEmpty(imgBeans.get(i).getSrc())) {

                        Picasso.with(activity).load(imgBeans.get(i).getSrc()).into(titleImage);
                    }
                    }catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        titleImage.setVisibility(View.GONE);
                        e.printStackTrace();
                    }

                }
            }
        }else {
            titleImage.setVisibility(View.GONE);
        }


        // The view must be added to the container before it is returned, since the returned view
        // is the key checked in isViewFromObject.
        container.addView(view);
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The model code is read again to know whether this position put a choice adapter in the
        // map; discussion pages never do.
        String typeid = details.get(position).getExampaper_model();
        if (!typeid.equals("6") && !typeid.equals("5")) {
            adapterChoices.remove(""+position);
        }
        container.removeView((View)object);
    }

    /**
     * A click tints the row f5f5f5 and advances one page; a long click toggles the strike state
     * through toggle and consumes the event.
     */
    public void listener(final RelativeLayout layout){
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                layout.setBackgroundColor(activity.getResources().getColor(R.color.color_f5f5f5));
                viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
            }
        });
        layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                toggle(v);
                return true;
            }
        });
    }

    /**
     * Only the d_rl row is handled; it flips the LineTextView's show flag, invalidating so it
     * redraws, and swaps between the long-click circle with grey text and the normal circle with
     * dark text. Other ids are ignored.
     */
    private void toggle(View v) {

        switch (v.getId()) {
            case R.id.d_rl:
                TextView d = (TextView) v.findViewById(R.id.d);
                LineTextView dchoice = (LineTextView) v.findViewById(R.id.dchoice);
                if (!dchoice.isShow()) {
                    dchoice.setIsShow(true);
                    dchoice.invalidate();
                    dchoice.setBackgroundResource(R.drawable.circle_choice_long_click);

                    d.setTextColor(activity.getResources().getColor(R.color.color_999));
                    dchoice.setTextColor(activity.getResources().getColor(R.color.color_999));
                }else {
                    dchoice.setIsShow(false);
                    dchoice.invalidate();
                    dchoice.setBackgroundResource(R.drawable.circle_choice);
                    d.setTextColor(activity.getResources().getColor(R.color.color_333));
                    dchoice.setTextColor(activity.getResources().getColor(R.color.color_333));
                }

                break;

            default:
                break;
        }

    }
    //设置字体大小
    public void setTextSize(int size){
        this.size = size;
    }
    //宽高比校验
    private boolean matches(String pixel) {
        if (pixel.isEmpty()) return true;
        if (!pixel.contains("\\*")) return true;
        if (pixel.startsWith("\\*")) return true;
        if (pixel.endsWith("\\*")) return true;

        return true;
    }

}
