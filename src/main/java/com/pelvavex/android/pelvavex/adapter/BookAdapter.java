/*
 * Lists Book entries with name, prices, discount and a cover image loaded through
 * AsyncImageLoader. getView binds each row through a ViewHolder, tags the cover ImageView with its
 * image path, and shows a returned bitmap or a placeholder. When the loader callback fires, it
 * finds the ImageView by that tag in the ListView and sets the bitmap. The first bound row is
 * measured once to record itemHeight, and quit forwards to the loader's quit.
 */
package com.pelvavex.android.pelvavex.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvavex.android.pelvavex.R;
import com.pelvavex.android.pelvavex.entity.Book;
import com.pelvavex.android.pelvavex.utils.Consts;
import com.pelvavex.android.pelvavex.utils.Tools;

import java.util.ArrayList;

/**
 * 图书列表的适配器：封面异步加载，显示到某一项时通知 handler（Consts.MSG_CURRENT_POSITION，arg1 为位置）以便加载下一页
 */
public class BookAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<Book> books;
	private AsyncImageLoader loader;
	private Handler handler;
	/**
	 * Height in pixels of the first row measured; stays 0 until getView has run once.
	 */
	private int itemHeight;

	public BookAdapter(Activity act, ArrayList<Book> books, final ListView lv) {
		inflater = LayoutInflater.from(act);
		// setBooks turns a null list into an empty one, so getCount never sees null.
		setBooks(books);
		loader = new AsyncImageLoader(act, new AsyncImageLoader.Callback() {
			@Override
			public void imageLoaded(String path, Bitmap bitmap) {
				// The tag is the lookup key: if the row has since been reused for another book its
				// tag changed, findViewWithTag returns null, and the late bitmap is dropped
				// instead of landing on the wrong row.
				ImageView iv = (ImageView) lv.findViewWithTag(path);
				if (iv != null && bitmap != null) {
					iv.setImageBitmap(bitmap);
				}
			}
		}, "http://img.bookshop.example/image/cache/");
	}

	/**
	 * Only swaps the list; callers changing books on a shown list must call notifyDataSetChanged.
	 */
	public void setBooks(ArrayList<Book> books) {
		if (books != null) {
			this.books = books;
		} else {
			this.books = new ArrayList<Book>();
		}
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public int getItemHeight() {
		return itemHeight;
	}

	@Override
	public int getCount() {
		return books.size();
	}

	@Override
	public Book getItem(int position) {
		return books.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Reused rows carry their ViewHolder in the tag, so findViewById runs only when a row is
		// first inflated.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bookstore_book_item, null);
			holder = new ViewHolder();
			holder.pic = (ImageView) convertView.findViewById(R.id.iv_book_item_pic);
			holder.name = (TextView) convertView.findViewById(R.id.tv_book_item_name);
			holder.shopPrice = (TextView) convertView.findViewById(R.id.tv_book_item_shop_price);
			holder.marketPrice = (TextView) convertView.findViewById(R.id.tv_book_item_market_price);
			holder.discount = (TextView) convertView.findViewById(R.id.tv_book_item_discount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Book book = getItem(position);
		holder.name.setText(book.getName());
		holder.shopPrice.setText(book.getShop_price());
		holder.marketPrice.setText(book.getMarket_price());
		holder.discount.setText(book.getDiscount());
		Tools.setBlodText(holder.name);
		String path = Tools.replace(book.getThumb());
		// The path is set as the tag before loading so the callback can match this ImageView;
		// overwriting it on reuse detaches the row from the earlier book's image.
		holder.pic.setTag(path);
		// With no bitmap returned the placeholder shows, and a bitmap delivered later through
		// imageLoaded replaces it only if the tag still matches.
		Bitmap bm = loader.loadImage(path);
		if (bm != null) {
			holder.pic.setImageBitmap(bm);
		} else {
			holder.pic.setImageResource(R.drawable.book_default);
		}
		// Measured once with UNSPECIFIED specs, giving the row's natural height with no parent
		// limit; getItemHeight then reports this single value.
		if (itemHeight == 0) {
			int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			convertView.measure(w, h);
			itemHeight = convertView.getMeasuredHeight();
		}
		if (handler != null) {
			// Message.obtain takes a pooled message and sendToTarget queues it, so the handler
			// gets it after getView returns; binding row 19 sends arg1 = 19.
			Message msg = Message.obtain(handler, Consts.MSG_CURRENT_POSITION);
			msg.arg1 = position;
			msg.sendToTarget();
		}
		return convertView;
	}

	public void quit() {
		loader.quit();
	}

	/**
	 * Per-row cache of child views, stored in the row view's tag.
	 */
	private class ViewHolder {
		private ImageView pic;
		private TextView name, shopPrice, marketPrice, discount;
	}
}
