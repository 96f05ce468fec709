/*
 * Models a list of question records alongside a flag and a list of ExampaperImgBean items, nesting
 * SimilarQuesBean to DataBean to ExampaperContentBean. All three classes are plain holders: values
 * go in through setters and come back out unchanged through getters, with no checks, copies or
 * derived values. Both nested classes are static, so they can be created on their own without an
 * outer instance.
 */
package com.pelvavex.android.pelvavex.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no explicit constructor, so only the implicit no-argument one exists and every field
 * starts null until a setter runs.
 */
public class SimilarQuesBean{

	private String flag;
	/**
	 * The list is kept by reference, so a caller that adds to the list returned by
	 * getExampaper_img changes this object's content too.
	 */
	private ArrayList<ExampaperImgBean> exampaper_img;

	public ArrayList<ExampaperImgBean> getExampaper_img() {
		return exampaper_img;
	}

	public void setExampaper_img(ArrayList<ExampaperImgBean> exampaper_img) {
		this.exampaper_img = exampaper_img;
	}

	/**
	 * Declared below the image accessors but used the same way; null here means no list was set,
	 * which differs from an empty list.
	 */
	private List<DataBean> data;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// Only flag and data appear in the text; exampaper_img is not printed, so logging this
		// object will not show the image list.
		return "SimilarQuesBean{" +
				"flag='" + flag + '\'' +
				", data=" + data +
				'}';
	}

	/**
	 * One question record: fifteen string fields, an int collect marker and a list of option
	 * entries, each with a plain getter and setter.
	 */
	public static class DataBean {

		/**
		 * Ids are held as strings, not numbers, so a value such as 12 stays the text 12 and is
		 * never range-checked.
		 */
		private String exampaper_questionid;
		private String exampaper_typeid;
		private String exampaper_typename;
		private String exampaper_title;
		private String exampaper_model;
		private String exampaper_titleimg;
		/**
		 * The answer is a single string, and nothing here checks it against the option names in
		 * exampaper_content.
		 */
		private String exampaper_correctanswer;
		private String exampaper_parsing;
		private String exampaper_parsingimg;
		private String exampaper_parsingvideo;
		private String exampaper_parsingmusic;
		private String exampaper_site;
		private String exampaper_material;
		private String exampaper_material_img;
		private String exampaper_material_audiodata;
		/**
		 * A primitive int, so a record built without calling setIs_collect reads 0 rather than
		 * null; no value range is enforced.
		 */
		private int is_collect;
		/**
		 * Holds this record's option entries; the getter hands out the same list, not a copy.
		 */
		private List<ExampaperContentBean> exampaper_content;

		public String getExampaper_questionid() {
			return exampaper_questionid;
		}

		public void setExampaper_questionid(String exampaper_questionid) {
			this.exampaper_questionid = exampaper_questionid;
		}

		public String getExampaper_typeid() {
			return exampaper_typeid;
		}

		public void setExampaper_typeid(String exampaper_typeid) {
			this.exampaper_typeid = exampaper_typeid;
		}

		public String getExampaper_typename() {
			return exampaper_typename;
		}

		public void setExampaper_typename(String exampaper_typename) {
			this.exampaper_typename = exampaper_typename;
		}

		public String getExampaper_title() {
			return exampaper_title;
		}

		public void setExampaper_title(String exampaper_title) {
			this.exampaper_title = exampaper_title;
		}

		public String getExampaper_model() {
			return exampaper_model;
		}

		public void setExampaper_model(String exampaper_model) {
			this.exampaper_model = exampaper_model;
		}

		public String getExampaper_titleimg() {
			return exampaper_titleimg;
		}

		public void setExampaper_titleimg(String exampaper_titleimg) {
			this.exampaper_titleimg = exampaper_titleimg;
		}

		public String getExampaper_correctanswer() {
			return exampaper_correctanswer;
		}

		public void setExampaper_correctanswer(String exampaper_correctanswer) {
			this.exampaper_correctanswer = exampaper_correctanswer;
		}

		public String getExampaper_parsing() {
			return exampaper_parsing;
		}

		public void setExampaper_parsing(String exampaper_parsing) {
			this.exampaper_parsing = exampaper_parsing;
		}

		public String getExampaper_parsingimg() {
			return exampaper_parsingimg;
		}

		public void setExampaper_parsingimg(String exampaper_parsingimg) {
			this.exampaper_parsingimg = exampaper_parsingimg;
		}

		public String getExampaper_parsingvideo() {
			return exampaper_parsingvideo;
		}

		public void setExampaper_parsingvideo(String exampaper_parsingvideo) {
			this.exampaper_parsingvideo = exampaper_parsingvideo;
		}

		public String getExampaper_parsingmusic() {
			return exampaper_parsingmusic;
		}

		public void setExampaper_parsingmusic(String exampaper_parsingmusic) {
			this.exampaper_parsingmusic = exampaper_parsingmusic;
		}

		public String getExampaper_site() {
			return exampaper_site;
		}

		public void setExampaper_site(String exampaper_site) {
			this.exampaper_site = exampaper_site;
		}

		public String getExampaper_material() {
			return exampaper_material;
		}

		public void setExampaper_material(String exampaper_material) {
			this.exampaper_material = exampaper_material;
		}

		public String getExampaper_material_img() {
			return exampaper_material_img;
		}

		public void setExampaper_material_img(String exampaper_material_img) {
			this.exampaper_material_img = exampaper_material_img;
		}

		public String getExampaper_material_audiodata() {
			return exampaper_material_audiodata;
		}

		public void setExampaper_material_audiodata(String exampaper_material_audiodata) {
			this.exampaper_material_audiodata = exampaper_material_audiodata;
		}

		public int getIs_collect() {
			return is_collect;
		}

		public void setIs_collect(int is_collect) {
			this.is_collect = is_collect;
		}

		public List<ExampaperContentBean> getExampaper_content() {
			return exampaper_content;
		}

		public void setExampaper_content(List<ExampaperContentBean> exampaper_content) {
			this.exampaper_content = exampaper_content;
		}

		@Override
		public String toString() {
			// Strings are quoted and is_collect is printed bare, for example is_collect=1. The
			// content list prints each ExampaperContentBean through Object's default toString,
			// since that class does not override it, so entries show as a class name and hash code
			// rather than their fields.
			return "DataBean{" +
					"exampaper_questionid='" + exampaper_questionid + '\'' +
					", exampaper_typeid='" + exampaper_typeid + '\'' +
					", exampaper_typename='" + exampaper_typename + '\'' +
					", exampaper_title='" + exampaper_title + '\'' +
					", exampaper_model='" + exampaper_model + '\'' +
					", exampaper_titleimg='" + exampaper_titleimg + '\'' +
					", exampaper_correctanswer='" + exampaper_correctanswer + '\'' +
					", exampaper_parsing='" + exampaper_parsing + '\'' +
					", exampaper_parsingimg='" + exampaper_parsingimg + '\'' +
					", exampaper_parsingvideo='" + exampaper_parsingvideo + '\'' +
					", exampaper_parsingmusic='" + exampaper_parsingmusic + '\'' +
					", exampaper_site='" + exampaper_site + '\'' +
					", exampaper_material='" + exampaper_material + '\'' +
					", exampaper_material_img='" + exampaper_material_img + '\'' +
					", exampaper_material_audiodata='" + exampaper_material_audiodata + '\'' +
					", is_collect=" + is_collect +
					", exampaper_content=" + exampaper_content +
					'}';
		}

		/**
		 * One option entry with three strings and only getters and setters. It has no toString,
		 * equals or hashCode of its own, so two entries with the same values are still unequal.
		 */
		public static class ExampaperContentBean {

			private String exampaper_selectname;
			private String exampaper_selecttitle;
			private String exampaper_selecttitleimg;

			public String getExampaper_selectname() {
				return exampaper_selectname;
			}

			public void setExampaper_selectname(String exampaper_selectname) {
				this.exampaper_selectname = exampaper_selectname;
			}

			public String getExampaper_selecttitle() {
				return exampaper_selecttitle;
			}

			public void setExampaper_selecttitle(String exampaper_selecttitle) {
				this.exampaper_selecttitle = exampaper_selecttitle;
			}

			public String getExampaper_selecttitleimg() {
				return exampaper_selecttitleimg;
			}

			public void setExampaper_selecttitleimg(String exampaper_selecttitleimg) {
				this.exampaper_selecttitleimg = exampaper_selecttitleimg;
			}
		}
	}
}
