package com.pelvavex.android.pelvavex.activity;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.base.BaseActivity;
import com.pelvavex.android.pelvavex.bean.DownEntity;
import com.pelvavex.android.pelvavex.server.MyNanoHTTPD;
import fi.iki.elonen.NanoHTTPD;
import com.pelvavex.android.pelvavex.utils.CipherUtil;
import com.pelvavex.android.pelvavex.model.File_Tool;
import com.pelvavex.android.pelvavex.utils.MemoryUtil;
import com.pelvavex.android.pelvavex.utils.ZipUtil;
import com.pelvavex.android.pelvavex.view.MyVideoView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 *[播放离线资源]
 */
public class OffinePlayActivity extends BaseActivity {

	@ViewInject(R.id.title)
	private TextView title;//头标题
	@ViewInject(R.id.offine_videoview)//自定义的VideoView
    MyVideoView videoview;
	@ViewInject(R.id.offine_rl_controller_qp)//整个操作面板控件
    RelativeLayout rl_controller_qp;
	@ViewInject(R.id.offine_play_or_stop_qp)//播放or暂停
    ImageView offine_play_or_stop_qp;
	@ViewInject(R.id.offine_tv_play_time_qp)//时间文本
    TextView tv_play_time_qp;         
    @ViewInject(R.id.offine_seekbar_self_qp)//seekBar
    SeekBar seekbar_self_qp;
    @ViewInject(R.id.offine_iv_fhm)//返回
    ImageView iv_fhm;
    @ViewInject(R.id.ll_title)//标题的条（包括返回）
	private LinearLayout ll_title;
    @ViewInject(R.id.iv_lock)//锁的Icon
    private ImageView iv_lock;
    @ViewInject(R.id.offine_ll_pelvavex)//buffer_pb
    LinearLayout ll_pelvavex;
	@ViewInject(R.id.rl_lock)//锁继承的父布局
	private RelativeLayout rl_lock;
	    
  //进度、总时间、当前时间、handler、Runnable、变色文本对象、变色SpannableString对象,判断当前是否在播放、是否关闭 控制面板 的 任务调度,是否是锁定状态  
    private int progress, duration, currentPosition,is_show_time=0;
    /**
     * handler runs the per-second progress loop and is created in init_vv_selectPlay.
     * is_show_vv_con_handler is created in initView before anything posts the auto-hide task to
     * it.
     */
    private Handler handler,is_show_vv_con_handler;
    private Runnable run;
    private ForegroundColorSpan span;
    private SpannableString spanString;
    /**
     * Read together with progress in onPrepared to decide whether to seek before starting, and
     * cleared there once used.
     */
    private boolean is_paly=false;
    /**
     * isLock is flipped only by lock(); while it is true, touches on the video only show or hide
     * the lock icon.
     */
    private boolean isLock = false,lockDismiss = false;
    private Handler lockHandler;
    
    /**
     * sdPath of this entity is the base folder for keys.zip, the extracted .keys files, test.m3u8
     * and the segment lists.
     */
    private DownEntity downEntity;//传递过来的数据
    /**
     * Started in initView and stopped in onDestroy, so it lives exactly as long as this screen.
     */
    private NanoHTTPD nanoHttpd;
    /**
     * Decrypted copy of keys.zip; it is unzipped into sdPath and removed again in deleteKeys.
     */
    private File keysTemp;
    private String playListTitle;//真正的视频的播放名称
    
//  以下是为了检测错误 
    private String readm3u8 = null;
    /**
     * keypwd stays null if decryption throws, "no" when the entity has no password, and "yes"
     * after a successful decrypt and unzip.
     */
    private String keypwd = null;
    private String unzip = null;
    /**
     * zg_exist is null when the playlist check fails, "no" when both segment lists match, and
     * otherwise holds the joined unmatched names.
     */
    private String zg_exist ;
    
    /**
     * [获取映射本地数据的布局]
     */
	@Override
	public int getContentViewId() {
		//在初始化视图之前做操作
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// These window flags and requestWindowFeature have to be applied before the content view
		// is installed, which is why they sit beside the layout id.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		return R.layout.offine_play_layout;
	}

	/**
	 * [初始化视图]
	 */
	@Override
	protected void initView(Bundle savedInstanceState) {
		
//		初始化控件
		ViewUtils.inject(this);
		
//		获取传递过来的赢得实体类(一个资源对应的实体类)
		downEntity = (DownEntity) getIntent().getSerializableExtra("DownEntity");
		// Used only in the crash log line; the on-screen title comes from the entity instead.
		playListTitle = getIntent().getStringExtra("title");
		
		
//		补充活动标题
		title.setText(downEntity.getTitle());
		
		is_show_vv_con_handler = new Handler();
		lockHandler = new Handler();

		// The playback URL below appends the absolute sdPath to this host and port.
		nanoHttpd=new MyNanoHTTPD(this,"127.0.0.1",23456);

    	// A start failure is only printed; the player is still pointed at the server URL.
    	try {
			nanoHttpd.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
    	 
		// The temp archive name is kept in a field so deleteKeys can remove it later.
		keysTemp = new File(downEntity.getSdPath() + "/keys.zip.temp");
    	 
		// 解密并解压key
		long tiem4=System.currentTimeMillis();
		try {
			// Without a password nothing is decrypted and unzip stays null, so the log shows
			// keypwd=no and unzip=null.
			if(downEntity.getPwd() != null){
			CipherUtil cipher = new CipherUtil();
    		// Decrypt first, then unzip the decrypted copy; unzip records "yes" only if 1.keys
    		// appeared in sdPath afterwards.
    		cipher.decrypt(downEntity.getSdPath() + "/keys.zip",keysTemp.getAbsolutePath(), downEntity.getPwd());
			ZipUtil zip = new ZipUtil();
			zip.unZip(keysTemp.getAbsolutePath(), downEntity.getSdPath() + "/");
			File f = new File(downEntity.getSdPath() + "/1.keys");
			if(f.exists()){
				unzip= "yes";
			}else{
				unzip= "no";
			}
			keypwd = "yes"; 
			}else{
				keypwd = "no"; 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	long tiem2=System.currentTimeMillis();
//    	异常检测
    	LogUtils.e("urlpathhttp://127.0.0.1:23456"+downEntity.getSdPath()+"/test.m3u8");
    	// The segment lists are compared only when the playlist check reports "yes".
    	readm3u8 = File_Tool.getm3u8Files(downEntity.getSdPath()+"/test.m3u8");
    	if(readm3u8.equals("yes")){
    		// One list comes from the mu38 file and the other from the files found in sdPath;
    		// getdiffent stores their mismatch in zg_exist.
    		ArrayList<String>m3u8_zg = File_Tool.getFiles(downEntity.getSdPath()+"/mu38");	
    		ArrayList<String>zg = File_Tool.getzgFiles(downEntity.getSdPath());
    		getdiffent(m3u8_zg, zg);
    	}
//		初始化播放器相关
		init_VideoView("http://127.0.0.1:23456"+downEntity.getSdPath()+"/test.m3u8");

}
	  /**
	   * Builds the symmetric difference through counts: names from m3u8_zg are set to 1, and names
	   * from zg raise an existing count or start at 1. Example: m3u8_zg [a,b] and zg [b,c] give
	   * a=1, b=2, c=1, so diff is [a,c] in HashMap order. A name that appears twice in zg alone
	   * reaches 2 and is dropped, while duplicates inside m3u8_zg stay at 1.
	   */
	  private void getdiffent(ArrayList<String> m3u8_zg,ArrayList<String> zg) {
		  Map<String, Integer> map = new HashMap<String, Integer>(
                  m3u8_zg.size()+zg.size());
//          用于组织差集  
        ArrayList<String> diff = new ArrayList<String>();
//          将list1中的元素放入map中，可以理解为初始状态所有元素都没有重复  
        for (String string : m3u8_zg) {
            map.put(string, 1);
        }
//          如果map中存在list2的元素，则设置重复状态为2  
        for (String string : zg) {
            Integer cc = map.get(string);
            if(cc!=null){
                cc++;  
                map.put(string, cc);  
                continue;
            }
            map.put(string, 1);
        }
//        获取差集  
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            if(entry.getValue()==1)
                diff.add(entry.getKey());
        }

        if(diff.size()==0)
        	zg_exist = "no";
        else{
        	String string = null;
        for(int i=0;i<diff.size();i++){
        	if(diff.get(i)!=null){
        		string += diff.get(i);
        	}
        }
        // string starts as null, so the first += produces the text "null" followed by the name.
        // For [a,c] that is "nullac", and substring(4) strips the prefix to leave "ac".
        zg_exist = string.substring(4, string.length());
        }        
        }
	  //锁定/解锁
	@OnClick(R.id.rl_lock)
	public void lock(View v){
			// The pending auto-hide is cancelled first so it cannot hide panels just after the
			// lock state changes.
			if (is_show_vv_con_handler != null) {
				is_show_vv_con_handler.removeCallbacks(is_show_vv_con_run);
			}
//			更新锁状态  
			isLock = !isLock;
			// Locking hides the title and the controls but leaves the lock icon showing for 5
			// seconds. Unlocking cancels that timer, shows both panels and schedules the usual
			// auto-hide.
			if (isLock) {
				iv_lock.setImageDrawable(getResources().getDrawable(R.drawable.sp));
				rl_lock.setVisibility(View.VISIBLE);
				ll_title.setVisibility(View.GONE);
				rl_controller_qp.setVisibility(View.GONE);
				Animation animout=AnimationUtils.loadAnimation(this,R.anim.tran_out);
				Animation titleout=AnimationUtils.loadAnimation(this,R.anim.title_out);
				rl_controller_qp.setAnimation(animout);
				ll_title.setAnimation(titleout);
//				设置5秒后消失隐藏  
				lockHandler.postDelayed(lockDismissThread, 5000);
			} else {
				if (lockHandler != null) {
					lockHandler.removeCallbacks(lockDismissThread);
				}
				iv_lock.setImageDrawable(getResources().getDrawable(R.drawable.jp));
				
				ll_title.setVisibility(View.VISIBLE);
				rl_controller_qp.setVisibility(View.VISIBLE);
				Animation animin=AnimationUtils.loadAnimation(this,R.anim.tran_in);
				Animation titlein=AnimationUtils.loadAnimation(this,R.anim.title_in);
				rl_controller_qp.setAnimation(animin);
				ll_title.setAnimation(titlein);
				is_show_vv_con_handler.postDelayed(is_show_vv_con_run, 5000);
			}
		}

//		5秒后隐藏锁      
		Runnable lockDismissThread = new Runnable() {

				// Hides only the icon; isLock is not changed, so the screen stays locked.
				@Override
				public void run() {
						rl_lock.setVisibility(View.GONE);
				}
		};		
		
//		5秒后隐藏控制面板、标题和锁      
		Runnable is_show_vv_con_run = new Runnable() {

						// Hides the controls, the title and the lock icon together, which is the
						// all-hidden state toggleFullScreenController checks for.
						@Override
						public void run() {
						rl_controller_qp.setVisibility(View.GONE);
						Animation animout=AnimationUtils.loadAnimation(OffinePlayActivity.this,R.anim.tran_out);
						rl_controller_qp.setAnimation(animout);
						ll_title.setVisibility(View.GONE);
						Animation titleout=AnimationUtils.loadAnimation(OffinePlayActivity.this,R.anim.title_out);
						ll_title.setAnimation(titleout);
						rl_lock.setVisibility(View.GONE);
					}
		   };
		
//		初始化视频播放器
		private  void init_VideoView(String url) {
			//初始化videoview事件监听
			init_vv_OnListener();
			//初始化video_path
			init_vv_URI(url);			
			//初始化多视频选择播放
			init_vv_selectPlay();		
			
			// init_vv_selectPlay has already created handler and run at this point, so the post
			// below starts the progress loop right away, before the video is prepared.
			init_SeekBar();
			//初始化出现与否的视频控制器	
			init_ShowVideoViewController();
			
			if(handler != null) {
				handler.post(run);
			}

		}

		//初始化VideoView监听(bufffer没完成就是自定义的VideoView持续显示)
		/**
		 * 视频播放完成、视频播放出错、视频准备好播放、自定义VideoView touch事件
		 */
		private void init_vv_OnListener(){
			// Completion only stops the progress loop; the views and the seek bar keep their last
			// state.
			videoview.setOnCompletionListener(new OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					
					if(handler != null) {
						handler.removeCallbacks(run);
					}
					
				}
			});
			
			// Appends one line with the entity ids, titles, time, error codes and setup
			// diagnostics, then a "*|*" separator, to a fixed crash file. Returning true tells
			// MediaPlayer the error is handled, so the completion listener is not called.
			videoview.setOnErrorListener(new OnErrorListener() {
				
				@Override  
				public boolean onError(MediaPlayer mp, int what, int extra) { 
					
					String id=downEntity.getId();
					String title=downEntity.getTitle();
					String classId=downEntity.getClassId();
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
					String date = df.format(new Date());// new Date()为获取当前系统时间
				
					// Creation failures here are only printed; the FileWriter below then throws
					// and its exception is caught in the same way.
					File crashFile = new File("/mnt/sdcard/pelvavex/Akaoyancrash_log.txt");
				
					if (!crashFile.exists()) {
						try {
							crashFile.createNewFile();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
					
					FileWriter filerWriter;
					try {
						filerWriter = new FileWriter(crashFile, true);
						BufferedWriter bufWriter = new BufferedWriter(filerWriter);
						bufWriter.write("offinePlay:"+"id=="+id+"*classId="+classId+"*视频名称="+playListTitle+"*课件名称="+title
								+"*"+date+"*错误="+what+"*"+extra+"*keypwd="+keypwd
								+"*unzip="+unzip+"*readm3u8="+readm3u8+"*zg_exist="+zg_exist);
						bufWriter.newLine();
						bufWriter.write("*|*");
						bufWriter.close();
						filerWriter.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					return true;  
				} 
			});
			
			videoview.setOnPreparedListener(new OnPreparedListener() {
				
				@Override
				public void onPrepared(MediaPlayer mp) {
					LogUtils.e("onPrepared");
					//获取视频总时间
					duration = videoview.getDuration();
					
//					3.视频跳转播放(注意状态的改变)			
				if(is_paly&&progress!=0){
					is_paly = false;
//					获取跳转时间点
                    int to = (progress * duration) / 100;
                    videoview.seekTo(to);
                    //视频播放
                    videoview.start();
				}else{
					//视频播放
                    videoview.start();
				}				
//					隐藏进度条，显示视频
					ll_pelvavex.setVisibility(View.GONE);
					videoview.setVisibility(View.VISIBLE);					
				}
			});
			
			videoview.setOnTouchListener(new OnTouchListener(){

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Every touch cancels both timers; only the locked branch re-posts the icon
					// hide, when the icon becomes visible.
					if(is_show_vv_con_handler != null){
						is_show_vv_con_handler.removeCallbacks(is_show_vv_con_run);
					}
					if (lockHandler != null) {
						lockHandler.removeCallbacks(lockDismissThread);
					}
					if (isLock) {
						 
						if (rl_lock.getVisibility() == View.VISIBLE) {
							rl_lock.setVisibility(View.GONE);
							} else {
							rl_lock.setVisibility(View.VISIBLE);
							lockHandler.postDelayed(lockDismissThread, 5000);
							}
					 
						} else {
							// Unlocked, the panels toggle on ACTION_UP only. Returning true
							// consumes the gesture so its later events keep arriving, while the
							// locked path returns false.
							switch (event.getAction()) {
							case MotionEvent.ACTION_UP:
							toggleFullScreenController();
							break;
							}
							return true;
						}
					return false;
					
				}
				
				});	
		}

		private void toggleFullScreenController(){
			// Panels are shown only when all three are hidden, and the auto-hide timer restarts
			// only in that case; if any one is visible, all three are hidden.
			if (rl_controller_qp.getVisibility() == View.GONE && ll_title.getVisibility()==View.GONE && rl_lock.getVisibility() == View.GONE) {
				rl_lock.setVisibility(View.VISIBLE);
				ll_title.setVisibility(View.VISIBLE);
				rl_controller_qp.setVisibility(View.VISIBLE);
				Animation animin=AnimationUtils.loadAnimation(this,R.anim.tran_in);
				Animation titlein=AnimationUtils.loadAnimation(this,R.anim.title_in);
				rl_controller_qp.setAnimation(animin);
				ll_title.setAnimation(titlein);
				is_show_vv_con_handler.postDelayed(is_show_vv_con_run, 5000);
			} else {					
				rl_lock.setVisibility(View.GONE);
				ll_title.setVisibility(View.GONE);
				Animation titleout=AnimationUtils.loadAnimation(this,R.anim.title_out);
				ll_title.setAnimation(titleout);
				rl_controller_qp.setVisibility(View.GONE);
				Animation animout=AnimationUtils.loadAnimation(this,R.anim.tran_out);
				rl_controller_qp.setAnimation(animout);
			}
		}
		//初始化播放路径的  
		private void init_vv_URI(String url) {
			videoview.setVideoURI(Uri.parse(url));
		}

//		播放
		//2.初始化多选播放
		private void init_vv_selectPlay() {
			handler = new Handler();
			run = new Runnable() {
				
				@Override
				public void run() {
					// Progress is a percentage: position 30000 with duration 120000 sets the bar
					// to 25. The bar is left unchanged while either value is 0.
					duration = videoview.getDuration();
					currentPosition = videoview.getCurrentPosition();
					//currentPosition和duration都不为0时才更新进度条
					if(currentPosition != 0 &&duration != 0) {
						int progress = currentPosition * 100 / duration;
						seekbar_self_qp.setProgress(progress);
					}
					//不断更新vv_con_tv_time
					changeColor(tv_play_time_qp, MemoryUtil.format(currentPosition), MemoryUtil.format(duration));
					//每秒循环一次
					handler.postDelayed(run, 1000);
				}
			};
		}
		
		
		//更改文本颜色
		private void changeColor(TextView textView,String cacgeTime,String totalTime) {
			// The text is refreshed only while playing, so a paused video keeps the last time
			// shown.
			if (videoview.isPlaying()) {
			spanString = new SpannableString(cacgeTime +"/"+ totalTime);
			 span = new ForegroundColorSpan(getResources().getColor(R.color.color_fff));
			// The span covers indexes 5 to 11 of the combined string, which must be at least 11
			// characters long or setSpan throws.
			spanString.setSpan(span, 5, 11, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			textView.setText(spanString);
			}
		}
		//初始化seekbar	
		private void init_SeekBar() {
			//初始化SeekBar
			seekbar_self_qp.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					
				}
						
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					
				}
						
				@Override
				public void onProgressChanged(SeekBar seekBar,int progress, boolean fromUser) {
					switch (seekBar.getId()) {
						case R.id.offine_seekbar_self_qp:
								// Only user drags seek. The progress loop's setProgress arrives
								// with fromUser false, so it does not seek back into the video.
								if(fromUser){
//									当前视频进行时间的变化
									if(duration <= 0)
										duration = 1;
									videoview.seekTo(duration * progress / 100);
								}
								break;
					}
				}
			});
		}

		//3.控制面板的隐藏
		private void init_ShowVideoViewController() {
			//5秒后隐藏
				is_show_vv_con_handler.postDelayed(is_show_vv_con_run, 5000);
			}

	//	返回
		@OnClick(R.id.offine_iv_fhm)
		public void iv_fhm(View v){
			// Finishing leads to onDestroy, which does all of the cleanup.
			finish();
		}
				
		//播放或者暂停
		@OnClick(R.id.offine_play_or_stop_qp)
		public void play_or_stop(View v){
					play_stop(offine_play_or_stop_qp);
		}
		
		//播放或者暂停    
		private void play_stop(ImageView iv_play_or_stop){
							
			//判断视频的播放状态、true为播放的状态，false为暂停的状态
				if (videoview.isPlaying()) {
					videoview.pause();
					iv_play_or_stop.setImageResource(R.drawable.ks);
				} else {
					videoview.start();
					iv_play_or_stop.setImageResource(R.drawable.bf);
				}				
			}
		
		
	    @Override
	    protected void onResume() {
	        super.onResume();
	        //统计时间在onResume中设置
//			统计分析
    		StatService.onResume(this);
	    }
	    
	    @Override
	    protected void onPause() {
	        super.onPause();
//			统计分析
    		StatService.onPause(this);
	    }
	    @Override
	    protected void onDestroy() {
	        // Callbacks are removed first so no queued task touches the views of a destroyed
	        // activity.
	        if (handler != null) {
	        	handler.removeCallbacks(run);
	        }
	        if (is_show_vv_con_handler != null) {
	        	is_show_vv_con_handler.removeCallbacks(is_show_vv_con_run);
	        }
	        if (lockHandler != null) {
	        	lockHandler.removeCallbacks(lockDismissThread);
	        }
	        super.onDestroy();
	        // nanoHttpd is always assigned in initView, so it can be stopped here without a null
	        // check.
	        nanoHttpd.stop();
	        deleteKeys();
	    }
	    
	    /**
	     * Removes the decrypted key files from sdPath; 1 to 3 are each checked separately.
	     */
	    private void deleteKeys() {
	    	File keysOne = new File(downEntity.getSdPath() + "/1.keys");
	       	File keysTwo = new File(downEntity.getSdPath() + "/2.keys");
	       	File keysThree = new File(downEntity.getSdPath() + "/3.keys");
	       	if (keysOne.exists()) {
	       		keysOne.delete();
	       	}
	       	if (keysTwo.exists()) {
	       		keysTwo.delete();
	       	}
	       	if (keysThree.exists()) {
	       		keysThree.delete();
	       	}
	       	// DownTask numbers a playlist's keys 1, 2, 3, ... in order: the ones after the third go too
	       	int keysIndex = 4;
	       	// delete() returns false at the first missing index, which ends the loop.
	       	while (new File(downEntity.getSdPath() + "/" + keysIndex + ".keys").delete()) {
	       		keysIndex++;
	       	}
	       	// The decrypted archive goes last, so no decrypted copy of keys.zip is left in sdPath.
	       	if (keysTemp.exists()) {
	      		keysTemp.delete();
	      	}
		}

		
}
