/*
 * Shows the bank cards in the shared FusionField.mBindCardInfo list and lets the user either pick
 * one card to hand back to the previous screen, or switch to a delete mode, check several cards
 * and unbind them through a server request. onCreate runs initData (chooses a layout by screen
 * size and reads the order info), then initView (finds the widgets and builds one row per card),
 * then initListener. Deletion runs onClick, request, requestContent, deleteBindedCard, then a
 * Message whose what code handlerMessage switches on. handlerMessage removes the cards that were
 * unbound from the shared list and rebuilds the rows. Row checkboxes share index order with
 * FusionField.mBindCardInfo, and several methods rely on that.
 */
package com.brilavia.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brilavia.BaseActivity;
import com.brilavia.bean.CardInfo;
import com.brilavia.interfaceVo.bankunbind.BankUnBindRequest;
import com.brilavia.interfaceVo.bankunbind.BankUnBindResponse;
import com.brilavia.interfaceVo.bankunbind.BankUnBindService;
import com.brilavia.third.OrderInfo;
import com.brilavia.tools.CommonUtils;
import com.brilavia.tools.FusionField;
import com.brilavia.ui.layout240_320.BindCardsLayout;

import java.util.ArrayList;
import java.util.List;

public class BrilaviaBindCardsActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Method id passed to request when deleting; requestContent matches on it to start the unbind
	 * call.
	 */
	private static final int HANDLER_METHOD_ID_DELETE_CARD = 1000;
	/**
	 * Message what codes that deleteBindedCard sends and handlerMessage handles.
	 */
	private static final int HANDLER_ID_DELETE_SUCCESS = 0;
	private static final int HANDLER_ID_DELETE_FAIL = 1;
	private static final int HANDLER_ID_REFRESH_CARDS_LIST = 2;
	private static final int HANDLER_ID_DELETE_SUCCESS_MULTI = 4;
	private TextView mTipsBtn;
	private TextView mBackBtn;
	private TextView mCancleButton;
	private TextView mBindCardListHeadMsgTextView;
	private Button mNewCardToPayBtn;
	private Button mSureDeleteButton;
	private LinearLayout mBankListLayout = null;
	private ScrollView mBankListScrollView = null; 
	/**
	 * One checkbox per entry of FusionField.mBindCardInfo, in the same index order;
	 * getSelectdShortsPanAndBankIds and setCheckBoxListToNormalMode read checkbox i together with
	 * card i.
	 */
	private CheckBox[] mBankListCheckBoxBtns = null;
	private PopupWindow mTipPopupWindow = null;
	
	
	private OrderInfo mOrderInfo;
    private int mScreenWidth = 0;
	private int mScreenHeight = 0;
	/**
	 * When true, tapping a checkbox no longer selects a card and returns; the CheckBox's own
	 * toggle is left alone, so several cards can be checked for deletion.
	 */
	private boolean isDeleteMode = false;
	private MyErrorDialog mDialog;
	private AlertDialog mErrorDialog;
	/**
	 * Card currently chosen. Rows are matched to it by bank id plus short pan, not by object
	 * identity.
	 */
	private CardInfo mCardInfo;
	/**
	 * Cards checked when deletion was confirmed. analysisUnBindResult removes the ones the server
	 * failed to unbind, so only the cards actually unbound are later removed from the shared list.
	 */
	private List<CardInfo> mSelectedCards = new ArrayList<CardInfo>();
	private static final String TAG = ">>>>>QmoneyBindCardsActivity<<<<<";
	
	/**
	 * Runs the UI side of results that deleteBindedCard reports through sendMessage.
	 */
	public void handlerMessage(Message msg) { 
		switch (msg.what) {
		case HANDLER_ID_DELETE_SUCCESS:
			dismissWaitingDialog();
			showErrorDialog("删除成功");
			// The shared list must shrink before the refresh message, because the refresh rebuilds
			// rows from that list.
			FusionField.mBindCardInfo.removeAll(mSelectedCards);
			sendEmptyMessage(HANDLER_ID_REFRESH_CARDS_LIST);
			break;
		case HANDLER_ID_DELETE_FAIL:
			dismissWaitingDialog();
			showErrorDialog(msg.obj.toString());
			break;
		case HANDLER_ID_REFRESH_CARDS_LIST:
			// The previously chosen card may just have been deleted, so the first remaining card
			// becomes the current one before the rows are rebuilt.
			initDataAfterQuery();
			if(!FusionField.mBindCardInfo.isEmpty()){
				showBankListByQueryResult();
				mTipsBtn.setEnabled(true);
				mBackBtn.setVisibility(View.VISIBLE);
				mTipsBtn.setVisibility(View.VISIBLE);
			}else{
				mTipsBtn.setEnabled(false);
				showNoBindCardMsg();
			}
			// Called after the rows are rebuilt, so the checks are reset against the new checkbox
			// array and the delete-mode buttons are hidden.
			backToNormalMode();
			
			break;
		case HANDLER_ID_DELETE_SUCCESS_MULTI:
			dismissWaitingDialog();
			BankUnBindResponse response = (BankUnBindResponse)msg.obj;
			// Gets the last four digits of each card that failed to unbind, '#'-joined. For
			// example "1234#5678#" splits to ["1234","5678"] (String.split drops the trailing
			// empty piece), and each is appended followed by " 、 ".
			String shorPan = analysisUnBindResult(response);
			if(!TextUtils.isEmpty(shorPan)){
				String[] shortPans = shorPan.split("#");
				if(shortPans != null && shortPans.length > 0){
					StringBuilder builder = new StringBuilder();
					builder.append("您尾号为");

					for(int i = 0;i < shortPans.length ; i++){
						if(i < shortPans.length){
							builder.append(shortPans[i] + " " + "、 ");
						}
					}
					builder.append("的卡解除绑定失败，请稍后再试");
					showErrorDialog(builder.toString());
				}
			}else{
				showErrorDialog("删除成功");
			}
			
			// analysisUnBindResult has already taken the failed cards out of mSelectedCards, so
			// only successfully unbound cards leave the shared list.
			FusionField.mBindCardInfo.removeAll(mSelectedCards);
			sendEmptyMessage(HANDLER_ID_REFRESH_CARDS_LIST);
			break;
		// Code 1110 has no named constant here; its handling only closes the waiting dialog and
		// shows a network-connection error.
		case 1110:
			dismissWaitingDialog();
			showErrorDialog("网络连接错误，请稍候重新尝试");
			break;
		default:
			break;
		}
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		initView();
		initListener();
	}
	
	private void initData() {
        // Registers this screen with the activity manager so popActivity and
        // popAllActivityExceptOne can remove it later.
        mActivityManager.pushActivity(this);
		mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
		mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();
		// Only exact 240x320 and 320x480 screens get their own layouts. A 480-wide screen at least
		// 800 high uses the default layout, as does every other size. The content view has to
		// exist before initView calls findViewById.
		if (mScreenWidth == 240 && mScreenHeight == 320) {
			setContentView(new BindCardsLayout().getBindCardsLayout(this));
		}else if (mScreenWidth == 320 && mScreenHeight == 480) {
			setContentView(new com.brilavia.ui.layout320_480.BindCardsLayout().getBindCardsLayout(this));
		}else if (mScreenWidth == 480 && mScreenHeight >= 800) {
			setContentView(new com.brilavia.ui.layout.BindCardsLayout().getBindCardsLayout(this));
		}else{
			setContentView(new com.brilavia.ui.layout.BindCardsLayout().getBindCardsLayout(this));
		}
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			mOrderInfo = (OrderInfo) bundle.getSerializable("orderInfo");
		}
	}

	private void initView() {
		mTipsBtn = (TextView)findViewById(100001);
		mCancleButton = (TextView)findViewById(100002);
		mSureDeleteButton = (Button)findViewById(100003);

		mNewCardToPayBtn = (Button)findViewById(207);
		mBackBtn = (TextView)findViewById(9);
		mBankListLayout = (LinearLayout)findViewById(206);
		mBankListScrollView = (ScrollView)findViewById(205);
		mBindCardListHeadMsgTextView = (TextView)findViewById(100004);
		// The preselected card comes from the "cardInfo" extra and must be set before
		// showBankListByQueryResult compares each row against it.
		if(!FusionField.mBindCardInfo.isEmpty()){
			Intent intent = getIntent();
			Bundle bundle = intent.getExtras();
			if(bundle != null){
				mCardInfo = (CardInfo) bundle.getSerializable("cardInfo");
			}
			showBankListByQueryResult();
		}else{
			mTipsBtn.setEnabled(false);
			showNoBindCardMsg();
		}
	}
	
	private void initListener() {
		mBackBtn.setOnClickListener(this);
		mTipsBtn.setOnClickListener(this);
		mCancleButton.setOnClickListener(this);
		mNewCardToPayBtn.setOnClickListener(this);
		mSureDeleteButton.setOnClickListener(this);
		// Lifting a finger on the list closes the tip popup if it is showing. Returning false lets
		// the scroll view still handle the touch.
		mBankListScrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					if(mTipPopupWindow != null && mTipPopupWindow.isShowing()){
						mTipPopupWindow.dismiss();
					}
				}
				return false;
			}
		});
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case 9:
			backToFrontPage();
			break;
		// Opens the order form with the same order info. When no card is bound, it also clears the
		// activity stack except the credit-card pay screen and finishes, so this empty list is not
		// returned to.
		case 207:
			Intent intent = new Intent(this, BrilaviaOrderFormActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("orderInfo", mOrderInfo);
			intent.putExtras(bundle);
			startActivity(intent);
			if(FusionField.mBindCardInfo.isEmpty()){
				mActivityManager.popAllActivityExceptOne(BrilaviaCreditCardPayActivity.class);
				finish();
			}
			break;
		case 100001:
			// Request code 0 is never checked; onActivityResult switches only on the result code.
			startActivityForResult(new Intent(this, BrilaviaMakeSureDeleteCardsActivity.class), 0);
			break;
		case 100002:
			backToNormalMode();
			break;
		case 100003:
			String[] selectdShortsPanAndBankIds = getSelectdShortsPanAndBankIds();
			// Both strings come back empty when no box is checked.
			if(TextUtils.isEmpty(selectdShortsPanAndBankIds[0]) || TextUtils.isEmpty(selectdShortsPanAndBankIds[1])){
				showErrorDialog("请选择您要删除的银行卡");
			}else{
				showWaitingDialog("删除中，请稍候...");
				request(selectdShortsPanAndBankIds,"删除中，请稍候...",HANDLER_METHOD_ID_DELETE_CARD);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Back in delete mode only leaves delete mode. With no bound cards the key is consumed and
		// nothing happens; otherwise the chosen card is returned and this screen finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			if(isDeleteMode){
				backToNormalMode();
			}else{
				if (FusionField.mBindCardInfo.isEmpty()) {
					return true;
				}else{
					backToFrontPage();
				}
			}
		}
		return false;
	}
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		// Result code 150000 with "isChangeToDeleteMode" set to true switches the list into
		// multi-select delete mode.
		case 150000:
			boolean isChangeToDeleteMode = data.getBooleanExtra("isChangeToDeleteMode", false);
			if(isChangeToDeleteMode){
				switchToDeleteMode();
			}
			break;
		}
	}
	
	/**
	 * Leaves mCardInfo unchanged when the list is empty or its first entry is null.
	 */
	private void initDataAfterQuery() {
		if(!FusionField.mBindCardInfo.isEmpty()){
			CardInfo cardInfo = FusionField.mBindCardInfo.get(0);
			if(cardInfo != null){
				mCardInfo = cardInfo;
			}
		}
	}
	
	/**
	 * Rebuilds every row from scratch, with a fresh checkbox array sized to the current list, so
	 * earlier checkboxes are discarded.
	 */
	private void showBankListByQueryResult() {
		mBankListCheckBoxBtns = new CheckBox[FusionField.mBindCardInfo.size()];
		LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		for(int i=0;i<FusionField.mBindCardInfo.size();i++){
			mBankListCheckBoxBtns[i] = new CheckBox(this);
		}
		
		mBankListLayout.removeAllViews();
		for(int index=0;index<mBankListCheckBoxBtns.length;index++){
			RelativeLayout bankListItemLayout = new RelativeLayout(this);
			final CardInfo cardInfo = FusionField.mBindCardInfo.get(index);
			// The last row gets a different background image from the rows above it.
			if (index == (mBankListCheckBoxBtns.length-1)) {
				bankListItemLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(this, FusionField.mResPath+"a00000input_top3"));
			}else{
				bankListItemLayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(this, FusionField.mResPath+"a00000input_top2"));
			}
		
			final CheckBox checkBoxBtn = mBankListCheckBoxBtns[index];
			// Only the row whose bank id and short pan both equal mCardInfo's starts checked.
			if(cardInfo.getCardBankId().equals(mCardInfo.getCardBankId()) && cardInfo.getCardShortPan().equals(mCardInfo.getCardShortPan())){
				checkBoxBtn.setChecked(true);
			}else{
				checkBoxBtn.setChecked(false);
			}
			checkBoxBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					switchCheckedBox(mBankListCheckBoxBtns,checkBoxBtn,cardInfo);
				}
			});
			
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			param.rightMargin = 5;
			param.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			
			LinearLayout bankListItemLeft = new LinearLayout(this);
			bankListItemLeft.setOrientation(LinearLayout.VERTICAL);
			
			RelativeLayout bankNameAndTypeLayout = new RelativeLayout(this);
			TextView bankNameTextView = new TextView(this);
			bankNameTextView.setTextSize(14);
			bankNameTextView.setTextColor(Color.rgb(0, 0, 0));
			bankNameTextView.setTypeface(Typeface.DEFAULT_BOLD);
			// The bank name is looked up in FusionField.mBankNames by the card's bank id.
			bankNameTextView.setText(FusionField.mBankNames.get(cardInfo.getCardBankId()));
			linearParam.leftMargin  = 5;
			bankNameAndTypeLayout.addView(bankNameTextView,linearParam);
			
			TextView bankTypeTextView = new TextView(this);
			bankTypeTextView.setTextSize(14);
			bankTypeTextView.setTextColor(Color.rgb(0, 0, 0));
			bankTypeTextView.setTypeface(Typeface.DEFAULT_BOLD);
			bankTypeTextView.setText("借记卡");
			// Card type "1" shows the credit-card label; any other value keeps the debit-card
			// label.
			if (cardInfo.getCardType().equals("1")) {
				bankTypeTextView.setText("信用卡");
			}
			
			RelativeLayout.LayoutParams relativeParam = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			relativeParam.rightMargin = 40;
			relativeParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
			bankNameAndTypeLayout.addView(bankTypeTextView,relativeParam);
			
			LinearLayout bankCardNumLayout = new LinearLayout(this);
			bankCardNumLayout.setOrientation(LinearLayout.HORIZONTAL);
			TextView bankCardNumText = new TextView(this);
			bankCardNumText.setText("卡号:");
			bankCardNumText.setTextColor(Color.BLACK);
			bankCardNumText.setTextSize(14);
			linearParam.leftMargin = 0;
			bankCardNumLayout.addView(bankCardNumText,linearParam);
			
			TextView bankCardNumValue = new TextView(this);
			bankCardNumValue.setText(CommonUtils.getFormatedBankCardNum(cardInfo.getCardShortPan()));
			bankCardNumValue.setTextColor(Color.BLACK);
			bankCardNumValue.setTextSize(14);
			linearParam.leftMargin = 5;
			bankCardNumLayout.addView(bankCardNumValue,linearParam);
			
			LinearLayout phoneNumLayout = new LinearLayout(this);
			phoneNumLayout.setOrientation(LinearLayout.HORIZONTAL);
			TextView phoneNumTextView = new TextView(this);
			phoneNumTextView.setText("手机号:");
			phoneNumTextView.setTextColor(Color.BLACK);
			phoneNumTextView.setTextSize(14);
			linearParam.leftMargin = 0;
			phoneNumLayout.addView(phoneNumTextView,linearParam);
			
			TextView phoneNumValue = new TextView(this);
			
			phoneNumValue.setText(CommonUtils.getFormatedPhoneNum(cardInfo.getCardShortPhone()));
			phoneNumValue.setTextColor(Color.BLACK);
			phoneNumValue.setTextSize(14);
			linearParam.leftMargin = 5;
			phoneNumLayout.addView(phoneNumValue,linearParam);
			
			LinearLayout.LayoutParams bankNameAndTypeLayoutLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			bankNameAndTypeLayoutLayoutParams.leftMargin = 20;
			bankNameAndTypeLayoutLayoutParams.topMargin = 10;
			
			LinearLayout.LayoutParams phoneNumLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			phoneNumLayoutParams.leftMargin = 20;
			phoneNumLayoutParams.topMargin = 10;
			phoneNumLayoutParams.bottomMargin = 10;
			
			LinearLayout.LayoutParams bankCardNumLayoutLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			bankCardNumLayoutLayoutParams.leftMargin = 20;
			bankCardNumLayoutLayoutParams.topMargin = 10;
			
			bankListItemLeft.addView(bankNameAndTypeLayout,bankCardNumLayoutLayoutParams);
			bankListItemLeft.addView(bankCardNumLayout,bankCardNumLayoutLayoutParams);
			bankListItemLeft.addView(phoneNumLayout,phoneNumLayoutParams);
			
			// The checkbox is pinned to the right edge and centred vertically; the details column
			// is added after it on the left.
			bankListItemLayout.addView(checkBoxBtn,param);
			bankListItemLayout.addView(bankListItemLeft);
			
			mBankListLayout.addView(bankListItemLayout);
		}
	}
	
	/**
	 * Replaces the list contents with a single red row saying no card is bound.
	 */
	private void showNoBindCardMsg(){
		mBankListLayout.removeAllViews();
		LinearLayout.LayoutParams param =  new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout linearlayout = new LinearLayout(this);
		linearlayout.setGravity(Gravity.CENTER_HORIZONTAL);
		linearlayout.setBackgroundDrawable(MyGetPicture.getDrawablePicture(this, FusionField.mResPath+"a00000input_top3"));
		TextView text = new TextView(this);
		text.setText("您还没有绑定卡");
		text.setTextSize(24);
		text.setTextColor(Color.RED);
		param.topMargin = 10;
		param.bottomMargin = 10;
		linearlayout.addView(text,param);
		mBankListLayout.addView(linearlayout);
	}
	
	/**
	 * In normal mode the checkboxes act as a single choice: the tapped one is checked, all others
	 * are unchecked, its card is recorded and the screen returns at once. In delete mode nothing
	 * happens here.
	 */
	private void switchCheckedBox(CheckBox[] checkBoxBtns, CheckBox checkBox,CardInfo cardInfo){
		if(!isDeleteMode){
			for(int i=0;i<checkBoxBtns.length;i++){
				if(checkBox == checkBoxBtns[i]){
					checkBoxBtns[i].setChecked(true);
					mCardInfo = cardInfo;
				}else{
					checkBoxBtns[i].setChecked(false);
				}
			}

			backToFrontPage();
		}
	}
	
	@Override
    protected void onStop() {
        super.onStop();
        System.gc();
    }
	
	/**
	 * Hides navigation and the new-card button and shows cancel and confirm-delete.
	 */
	private void switchToDeleteMode(){
		isDeleteMode = true;
		mTipsBtn.setVisibility(View.GONE);
		mBackBtn.setVisibility(View.GONE);
		mNewCardToPayBtn.setVisibility(View.INVISIBLE);
		mCancleButton.setVisibility(View.VISIBLE);
		mSureDeleteButton.setVisibility(View.VISIBLE);
		mBindCardListHeadMsgTextView.setText("请选择您要删除的银行卡");
	}
	private void backToNormalMode(){
		isDeleteMode = false;
		mTipsBtn.setVisibility(View.VISIBLE);
		mBackBtn.setVisibility(View.VISIBLE);
		// With no cards left, the tips and back buttons are hidden even though they were just made
		// visible.
		if(FusionField.mBindCardInfo.isEmpty()){
			mTipsBtn.setEnabled(false);
			mBackBtn.setVisibility(View.INVISIBLE);
			mTipsBtn.setVisibility(View.INVISIBLE);
		}
		mNewCardToPayBtn.setVisibility(View.VISIBLE);
		mCancleButton.setVisibility(View.GONE);
		mSureDeleteButton.setVisibility(View.INVISIBLE);
		mBindCardListHeadMsgTextView.setText("请选择您要使用的银行卡");
		
		// Drops any delete-mode checks and re-checks only the row matching mCardInfo.
		setCheckBoxListToNormalMode();
	}
	
	private void setCheckBoxListToNormalMode() {
		if(mBankListCheckBoxBtns != null && mBankListCheckBoxBtns.length > 0){
			for(int i=0;i<mBankListCheckBoxBtns.length;i++){
				CheckBox checkBoxBtn = mBankListCheckBoxBtns[i];
				// Card i is read by checkbox index, which relies on the array having been rebuilt
				// from the current list. When the list is empty the stale array is skipped.
				if(!FusionField.mBindCardInfo.isEmpty()){
					CardInfo cardInfo = FusionField.mBindCardInfo.get(i);
					if(cardInfo.getCardBankId().equals(mCardInfo.getCardBankId()) && cardInfo.getCardShortPan().equals(mCardInfo.getCardShortPan())){
						checkBoxBtn.setChecked(true);
					}else{
						checkBoxBtn.setChecked(false);
					}
				}
			}
		}
	}

	/**
	 * Returns the chosen card to the caller in the "cardInfo" extra, using result code
	 * RESULT_CANCELED whether or not a card is chosen.
	 */
	private void backToFrontPage() {
		Intent intent = new Intent(this, BrilaviaBindPayActivity.class);
		int temp = 0;
		if(!FusionField.mBindCardInfo.isEmpty()){
                for(int i=0;i<mBankListCheckBoxBtns.length;i++){
                	if(mBankListCheckBoxBtns[i].isChecked()){
                		temp = temp + 1;
                	}
                }
			}
			CardInfo backCardInfo = mCardInfo;
			// If no box is checked, or the list is empty, an empty CardInfo is sent instead of
			// mCardInfo.
			if(temp == 0){
				backCardInfo = new CardInfo();
			}
			Bundle bundle = new Bundle();
			bundle.putSerializable("cardInfo", backCardInfo);
			intent.putExtras(bundle);
			this.setResult(RESULT_CANCELED, intent);
            // Removes this screen from the activity manager before finishing, matching the push in
            // initData.
            mActivityManager.popActivity(this);
            System.gc();
            finish();
	}
	
	/**
	 * Builds two '#'-joined strings in row order. For example, if rows 0 and 2 are checked with
	 * bank ids A and C and short pans p0 and p2, the result is {"p0#p2","A#C"}.
	 */
	private String[] getSelectdShortsPanAndBankIds(){
		StringBuffer deleteShortPanBuf = new StringBuffer();
		StringBuffer deleteBankIdBuf = new StringBuffer();
		// Cleared first so a repeated confirm does not keep cards from an earlier attempt.
		mSelectedCards.clear();
		if(!FusionField.mBindCardInfo.isEmpty()){
			int temp = 0;
			for(int i=0;i<mBankListCheckBoxBtns.length;i++){
				final CardInfo cardInfo = FusionField.mBindCardInfo.get(i);
				if(mBankListCheckBoxBtns[i].isChecked()){
					mSelectedCards.add(cardInfo);
					if(temp == 0){
						deleteBankIdBuf.append(cardInfo.getCardBankId());
						deleteShortPanBuf.append(cardInfo.getCardShortPan());
					}else{
						deleteBankIdBuf.append("#").append(cardInfo.getCardBankId());
						deleteShortPanBuf.append("#").append(cardInfo.getCardShortPan());
					}
					temp = temp + 1;
				}
			}
		}
		String deleteShortPanStr = deleteShortPanBuf.toString();
		String deleteBankIdStr = deleteBankIdBuf.toString();
		Log.i(TAG, "deleteShortPanStr: "+deleteShortPanStr);
		Log.i(TAG, "deleteBankIdStr: "+deleteBankIdStr);
		return new String[]{deleteShortPanStr,deleteBankIdStr};
	}

	private void deleteBindedCard(String selectdShortsPan,String selectdBankIds) {
		BankUnBindService service = new BankUnBindService();
		BankUnBindRequest request = new BankUnBindRequest();
		CommonUtils.initCommonRequestData("M008", request);
		// One card goes in the singular fields; a '#' in the pan string means several cards, which
		// go in the plural fields.
		if(selectdShortsPan.contains("#")){
			request.setShortPans(selectdShortsPan);
			request.setBankIds(selectdBankIds);
		}else{
			request.setShortPan(selectdShortsPan);
			request.setBankId(selectdBankIds);
		}
		BankUnBindResponse response = service.getResponse(request, FusionField.mServerUrl);
		Message mess = new Message();
		// Only response code "00" counts as accepted. An empty unbind-results field means every
		// card was removed; otherwise the per-card results go to the multi handler, which checks
		// each one.
		if("00".equals(response.getResponseCode())){
			String unBindResultStr = response.getUnbindResults();
			String[] unBindResults = null;
			if(TextUtils.isEmpty(unBindResultStr)){
				unBindResults = null;
			}else{
				unBindResults = unBindResultStr.split("#");
			}
			if(unBindResults == null || unBindResults.length == 0){
				mess.what = HANDLER_ID_DELETE_SUCCESS;
				sendMessage(mess);
			}else{
				mess.obj = response;
				mess.what = HANDLER_ID_DELETE_SUCCESS_MULTI;
				sendMessage(mess);
			}
		}else{
			// Any other code passes the server's message text to the failure dialog.
			mess.obj = response.getResponseMsg();
			mess.what = HANDLER_ID_DELETE_FAIL;
			sendMessage(mess);
		}
	}
	
	/**
	 * The three '#' lists in the response are index-aligned. Entry i is "1" when that card was
	 * unbound; any other value counts as a failure. For example, results "1#0" with two pans
	 * returns the last four characters of the second pan followed by '#', and that card is dropped
	 * from mSelectedCards.
	 */
	private String analysisUnBindResult(BankUnBindResponse response){
		String unBindResultStr = response.getUnbindResults();
		String bankIdsStr = response.getBankIds();
		String shortPansStr = response.getShortPans();
		String[] unBindResults = null;
		String[] bankIds = null;
		String[] shorPans = null;
		if(TextUtils.isEmpty(unBindResultStr)){
			unBindResults = null;
		}else{
			unBindResults = unBindResultStr.split("#");
		}
		
		if(TextUtils.isEmpty(bankIdsStr)){
			bankIds = null;
		}else{
			bankIds = bankIdsStr.split("#");
		}
		
		if(TextUtils.isEmpty(shortPansStr)){
			shorPans = null;
		}else{
			shorPans = shortPansStr.split("#");
		}
		
	    StringBuffer resultBuffer = new StringBuffer();
		for(int i=0;i<unBindResults.length;i++){
			String unBindResult = unBindResults[i];
			String shorPan = shorPans[i];
			String bankId = bankIds[i];
			if(!"1".equals(unBindResult)){
			    CardInfo temp = null;
				for(CardInfo cardInfo : mSelectedCards){
					if(cardInfo.getCardBankId().equals(bankId) && cardInfo.getCardShortPan().equals(shorPan)){
						temp = cardInfo;
					}
				}
				if(temp != null){
					mSelectedCards.remove(temp);
				}
				String shorPanEndNum = shorPan.substring(shorPan.length()-4);
				resultBuffer.append(shorPanEndNum).append("#");
			}
		}
		return resultBuffer.toString();
	}
	
	@Override
	public void requestContent(Object object,int methodID) {
		switch (methodID) {  
	     case HANDLER_METHOD_ID_DELETE_CARD:
	    	 String[] selectdShortsPanAndBankIds = (String[])object;
		     deleteBindedCard(selectdShortsPanAndBankIds[0],selectdShortsPanAndBankIds[1]);
		     break;
	     default:
	         break;
	     }
	}
	
	/**
	 * The dialog is created once and reused. A new message replaces the text of an already open
	 * dialog rather than opening a second one.
	 */
	private void showErrorDialog(String errerMsg){
        if(mErrorDialog == null || mDialog== null){
        	mDialog = new MyErrorDialog(this);
        	mErrorDialog = mDialog.create();
        }
        mDialog.setMsg(errerMsg);
        if(!mErrorDialog.isShowing()){
        	mErrorDialog.show();
        }
	}
	
}
