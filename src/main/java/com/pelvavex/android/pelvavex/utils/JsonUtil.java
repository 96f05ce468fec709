/*
 * Turns JSON arrays and strings into entity lists. parseExams builds ExamEntity objects and tags
 * each with a finish state looked up in a map that File_Tool reads from the SD card. parseExamType
 * builds a type list headed by a fixed entry, and parseExamYear splits a comma-separated string.
 * JSON string fields are URL-decoded as UTF-8, and parserIfException falls back to the raw value
 * when decoding fails.
 */
package com.pelvavex.android.pelvavex.utils;

import com.pelvavex.android.pelvavex.entity.ExamEntity;
import com.pelvavex.android.pelvavex.entity.TypeEntity;
import com.pelvavex.android.pelvavex.model.File_Tool;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	public static ArrayList<ExamEntity> parseExams(JSONArray ja) throws Exception {

		HashMap<String, Boolean> question_map = File_Tool
				.readFileSdcardFile_By_Daily_Quesiton_List();
		ArrayList<ExamEntity> exams = new ArrayList<ExamEntity>();
		for (int i = 0; i < ja.length(); i++) {
			JSONObject jo = ja.getJSONObject(i);
			ExamEntity exam = new ExamEntity();
			exam.setId(URLDecoder.decode(jo.getString("id"), "UTF-8"));
			exam.setTitle(URLDecoder.decode(jo.getString("title"), "UTF-8"));
			exam.setZnum(URLDecoder.decode(jo.getString("znum"), "UTF-8"));
			exam.setNums(URLDecoder.decode(jo.getString("nums"), "UTF-8"));
			exam.setSortid(URLDecoder.decode(jo.getString("sortid"), "UTF-8"));
			int finishType = 0;
			// finish_type is 0 when the map is missing or has no entry for the id, 1 when the
			// entry is true and 2 when it is false; for example, an id stored as false gets 2.
			if (question_map == null || !question_map.containsKey(exam.getId())) {
				finishType = 0;
			} else {
				if (question_map.get(exam.getId())) {
					finishType = 1;
				} else {
					finishType = 2;
				}
			}
			exam.setFinish_type(finishType);
			exams.add(exam);

		}

		return exams;

	}

	public static ArrayList<TypeEntity> parseExamType(JSONArray ja) {

		ArrayList<TypeEntity> types = new ArrayList<TypeEntity>();
		// This entry, with a null id and the name 全部, is added before parsing, so the list always
		// starts with it and is never empty, even when ja is empty or parsing fails.
		TypeEntity all = new TypeEntity(null, "全部");
		types.add(all);

		// A failure partway through keeps the entries parsed so far, and the list is returned with
		// them.
		try {
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo = ja.getJSONObject(i);
				TypeEntity type = new TypeEntity();
				type.setId(URLDecoder.decode(jo.getString("id"), "UTF-8"));
				type.setName(URLDecoder.decode(jo.getString("name"), "UTF-8"));
				types.add(type);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return types;
	}

	public static ArrayList<TypeEntity> parseExamYear(String yearStr) {

		ArrayList<TypeEntity> years = new ArrayList<TypeEntity>();
		// Each piece becomes both id and name; for example, "a,b" gives the entries (a,a) and
		// (b,b). The pieces are neither trimmed nor decoded.
		String[] ys = yearStr.split(",");
		for (String y : ys) {
			years.add(new TypeEntity(y, y));
		}
		return years;

	}

	public static String parserIfException(JSONObject jo,String key) throws JSONException{
		String s="";
		try {
			// If decoding throws, for example on a malformed percent escape, the raw string is
			// returned instead; a missing key still throws JSONException from the second
			// getString.
			s = URLDecoder.decode(jo.getString(key), "UTF-8");
		} catch (Exception e) {
			s=jo.getString(key);
		}
		return s;
	}

}
