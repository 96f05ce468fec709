/*
 * Turns JSON text from the server into the app's adapter and entity objects, and passes almost
 * every string value through URLDecoder with UTF-8 first. Each public method takes one response
 * shape and builds the matching object graph. parserBookTotalInfo hands its nested parts to
 * private helpers, and parserBsZones calls setBsZoneField once for every node of its tree. Most
 * methods catch their own exceptions, print the stack trace, and return null or a partly filled
 * result. getCartScan, getBooks and parserBookInfoItem let exceptions reach their callers instead.
 * The single shared instance holds no parsing state, so calls can come in any order.
 */
package com.pelvavex.android.pelvavex.utils;

import com.pelvavex.android.pelvavex.adapter.Advert;
import com.pelvavex.android.pelvavex.adapter.AreaCode;
import com.pelvavex.android.pelvavex.adapter.Category;
import com.pelvavex.android.pelvavex.adapter.ClassInfo;
import com.pelvavex.android.pelvavex.adapter.Product;
import com.pelvavex.android.pelvavex.adapter.Suit;
import com.pelvavex.android.pelvavex.adapter.XxbbInfo;
import com.pelvavex.android.pelvavex.adapter.cart.CartScan;
import com.pelvavex.android.pelvavex.adapter.cart.CustomerInfo;
import com.pelvavex.android.pelvavex.adapter.cart.NormalCart;
import com.pelvavex.android.pelvavex.adapter.cart.OrderInfo;
import com.pelvavex.android.pelvavex.adapter.cart.SuitCart;
import com.pelvavex.android.pelvavex.adapter.zone_type.ExamGradation;
import com.pelvavex.android.pelvavex.adapter.zone_type.ExamType;
import com.pelvavex.android.pelvavex.adapter.zone_type.GiveType;
import com.pelvavex.android.pelvavex.adapter.zone_type.Zone;
import com.pelvavex.android.pelvavex.adapter.zone_type.Zone_ExamType;
import com.pelvavex.android.pelvavex.entity.Book;
import com.pelvavex.android.pelvavex.entity.BookCartInfo;
import com.pelvavex.android.pelvavex.entity.BookCategory;
import com.pelvavex.android.pelvavex.entity.BookImage;
import com.pelvavex.android.pelvavex.entity.BookInfo;
import com.pelvavex.android.pelvavex.entity.BookProductPackage;
import com.pelvavex.android.pelvavex.entity.BookPropack;
import com.pelvavex.android.pelvavex.entity.BookTotalInfo;
import com.pelvavex.android.pelvavex.entity.BsAddressInfo;
import com.pelvavex.android.pelvavex.entity.BsShippingMethod;
import com.pelvavex.android.pelvavex.entity.BsZone;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A singleton with no per-call state: every method works only on its arguments and on new objects
 * it builds.
 */
public class JsonTool {

	/**
	 * Set once in the static initialiser and never replaced; it is the class's only field.
	 */
	private static JsonTool instance;

	/**
	 * Private, so getInstance is the only way to get a JsonTool.
	 */
	private JsonTool() {
	}

	static {
		instance = new JsonTool();
	}

	public static JsonTool getInstance() {
		return instance;
	}

	/**
	 * Reads the top-level "kc" value without URL decoding. If the text is malformed or the key is
	 * missing, the JSONException is caught and logged, kc stays null, and null is returned.
	 */
	public String getSessionId(String jsonStr) {
		String kc = null;
		try {
			JSONObject json = new JSONObject(jsonStr);
			kc = json.getString("kc");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return kc;
	}

	public XxbbInfo getXxbbInfoFromJsonStr(String jsonStr) {
		XxbbInfo xxb = null;
		try {
			JSONTokener jsonParser = new JSONTokener(jsonStr);
			JSONObject person = (JSONObject) jsonParser.nextValue(); // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。
			xxb = new XxbbInfo();

			xxb.setClass_state(URLDecoder.decode(person.getString("class_state"),
					"UTF-8"));
			xxb.setIs_yhzh(URLDecoder.decode(person.getString("is_yhzh"),
					"UTF-8"));
			xxb.setKcdh(URLDecoder.decode(person.getString("kcdh"), "UTF-8"));
			// getJSONObject throws JSONException when "info" is missing or is not an object, which
			// jumps straight to the outer catch.
			JSONObject info = person.getJSONObject("info");

			ClassInfo classInfo = new ClassInfo();
			classInfo.setCategory_id(URLDecoder.decode(
					info.getString("category_id"), "UTF-8"));
			classInfo.setName(URLDecoder.decode(info.getString("name"), "UTF-8"));
			classInfo.setText1(URLDecoder.decode(info.getString("text1"),
					"UTF-8"));
			classInfo.setText2(URLDecoder.decode(info.getString("text2"),
					"UTF-8"));
			classInfo.setText3(URLDecoder.decode(info.getString("text3"),
					"UTF-8"));
			classInfo.setPrice(URLDecoder.decode(info.getString("price"),
					"UTF-8"));
			classInfo.setRealprice(URLDecoder.decode(
					info.getString("realprice"), "UTF-8"));
			classInfo.setQuantity(URLDecoder.decode(
					info.getString("quantity"), "UTF-8"));
			classInfo.setPay_money(URLDecoder.decode(
					info.getString("pay_money"), "UTF-8"));
			classInfo.setStay(URLDecoder.decode(info.getString("stay"), "UTF-8"));
			classInfo.setFoodprice(URLDecoder.decode(
					info.getString("foodprice"), "UTF-8"));
			classInfo.setCode(URLDecoder.decode(info.getString("code"), "UTF-8"));
			classInfo.setHour(URLDecoder.decode(info.getString("hour"), "UTF-8"));
			classInfo.setBktime(URLDecoder.decode(info.getString("bktime"),
					"UTF-8"));
			classInfo.setClass_area(URLDecoder.decode(
					info.getString("class_area"), "UTF-8"));
			classInfo.setPeople_num(URLDecoder.decode(
					info.getString("people_num"), "UTF-8"));
			classInfo.setExam_km_name(URLDecoder.decode(
					info.getString("exam_km_name"), "UTF-8"));
			classInfo.setExam_type(URLDecoder.decode(
					info.getString("exam_type"), "UTF-8"));
			classInfo.setExam_gradation(URLDecoder.decode(
					info.getString("exam_gradation"), "UTF-8"));
			classInfo.setGive_type(URLDecoder.decode(
					info.getString("give_type"), "UTF-8"));
			ArrayList<AreaCode> areaCodes = new ArrayList<AreaCode>();
			// This inner try makes area_code optional. A missing array, a bad entry or a malformed
			// escape ends the loop early, but entries already added are kept and parsing of info
			// goes on.
			try {
				JSONArray json_areacode = info.getJSONArray("area_code");
				for (int i = 0; i < json_areacode.length(); i++) {
					JSONObject areacode = json_areacode.getJSONObject(i);
					AreaCode ac = new AreaCode();
					ac.setId(URLDecoder.decode(areacode.getString("id"),
							"UTF-8"));
					ac.setTitle(URLDecoder.decode(areacode.getString("title"),
							"UTF-8"));
					ac.setHref(URLDecoder.decode(areacode.getString("href"),
							"UTF-8"));
					areaCodes.add(ac);
				}
			} catch (Exception e) {
				// 忽略，保留已解析的条目
			}
			// This branch runs when the array was absent, empty, or failed on its first entry. It
			// adds one placeholder AreaCode with only its title set, so the list handed to
			// classInfo always holds at least one element.
			if (areaCodes.size() == 0) {
				AreaCode ac = new AreaCode();
				ac.setTitle("暂无数据");
				areaCodes.add(ac);
			}

			classInfo.setAreaCodes(areaCodes);

			ArrayList<Product> products = new ArrayList<Product>();
			// Same rule as area codes: a failure keeps the products parsed so far and does not
			// abort the method.
			try {
				JSONArray json_product = info.getJSONArray("product");
				for (int i = 0; i < json_product.length(); i++) {
					JSONObject product = json_product.getJSONObject(i);
					Product p = new Product();
					p.setProduct_id(URLDecoder.decode(
							product.getString("product_id"), "UTF-8"));
					p.setSchool_id(URLDecoder.decode(
							product.getString("school_id"), "UTF-8"));
					p.setName(URLDecoder.decode(product.getString("name"),
							"UTF-8"));
					p.setClass_state(URLDecoder.decode(
							product.getString("class_state"), "UTF-8"));
					p.setHref(URLDecoder.decode(product.getString("href"),
							"UTF-8"));
					// contains uses Product.equals. When an equal product is already listed, a
					// space is appended to the new one's name, and it is still added. Two equal
					// entries therefore both appear, the second with a trailing space.
					if (products.contains(p)) {
						p.setName(p.getName() + " ");
					}

					products.add(p);
				}
			} catch (Exception e) {
				// 忽略，保留已解析的条目
			}
			// The placeholder product has name and class_state set to the same fixed text. Its ids
			// and href stay unset, so code reading them must allow for that.
			if (products.size() == 0) {
				Product p = new Product();
				p.setName("暂无数据");
				p.setClass_state("暂无数据");
				products.add(p);
			}

			classInfo.setProducts(products);

			xxb.setClassInfo(classInfo);

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xxb;
	}

	// 返回array,jsonObj,jsonObj,jsonArray，jsonObj,jsonObj,jsonArray,jsonObj
	public ArrayList<Suit> getSuitsFromJson(String jsonStr) {
		// Expects three levels: an array of suits, each with a "categorystr" array of categories,
		// each with a "data_product" array of products. Returns null if the text is not a JSON
		// array at all. Otherwise the list holds every suit that finished before the first
		// failure.
		ArrayList<Suit> suits = null;
		try {
			JSONArray ja = new JSONArray(jsonStr);
			suits = new ArrayList<Suit>();
			for (int i = 0; i < ja.length(); i++) {
				Suit suit = new Suit();
				JSONObject ss = ja.getJSONObject(i);
				suit.setValuebox_id(URLDecoder.decode(
						ss.getString("valuebox_id"), "UTF-8"));
				suit.setName(URLDecoder.decode(ss.getString("name"), "UTF-8"));
				suit.setPrice(URLDecoder.decode(ss.getString("price"), "UTF-8"));
				suit.setKcdh(URLDecoder.decode(ss.getString("kcdh"), "UTF-8"));

				// No per-array catch here, unlike getXxbbInfoFromJsonStr. A missing "categorystr"
				// or "data_product" abandons the current suit and every later one.
				JSONArray cate = ss.getJSONArray("categorystr");
				ArrayList<Category> categories = new ArrayList<Category>();
				for (int j = 0; j < cate.length(); j++) {
					JSONObject obj = cate.getJSONObject(j);
					Category category = new Category();
					category.setCategory_id(URLDecoder.decode(
							obj.getString("category_id"), "UTF-8"));
					category.setName(URLDecoder.decode(obj.getString("name"),
							"UTF-8"));
					category.setPrice(URLDecoder.decode(obj.getString("price"),
							"UTF-8"));
					category.setCategory_id(URLDecoder.decode(
							obj.getString("category_id"), "UTF-8"));

					JSONArray pro = obj.getJSONArray("data_product");
					ArrayList<Product> products = new ArrayList<Product>();
					for (int t = 0; t < pro.length(); t++) {
						JSONObject pjson = pro.getJSONObject(t);
						// Products here read only four fields; no href is taken from data_product
						// entries.
						Product product = new Product();
						product.setProduct_id(URLDecoder.decode(
								pjson.getString("product_id"), "UTF-8"));
						product.setSchool_id(URLDecoder.decode(
								pjson.getString("school_id"), "UTF-8"));
						product.setName(URLDecoder.decode(
								pjson.getString("name"), "UTF-8"));
						product.setClass_state(URLDecoder.decode(
								pjson.getString("class_state"), "UTF-8"));
						products.add(product);
					}
					category.setProducts(products);
					// A category is added only after all of its products parse, and the suit only
					// after all of its categories, so no half-built suit reaches the list.
					categories.add(category);
				}
				suit.setCategories(categories);
				suits.add(suit);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return suits;
	}

	public Zone_ExamType getZone_ExamType(String jsonStr) {
		Zone_ExamType ze = null;
		try {
			JSONTokener jsonParser = new JSONTokener(jsonStr);
			JSONObject jo = (JSONObject) jsonParser.nextValue();
			ze = new Zone_ExamType();
			// A missing key or a non-array value throws here and skips every later section,
			// including bbh.
			JSONArray zarr = jo.getJSONArray("zones");
			ArrayList<Zone> zones = new ArrayList<Zone>();
			for (int i = 0; i < zarr.length(); i++) {
				JSONObject z = zarr.getJSONObject(i);
				Zone zone = new Zone();
				zone.setCategory_id(URLDecoder.decode(
						z.getString("category_id"), "UTF-8"));
				zone.setMeta_keyword(URLDecoder.decode(
						z.getString("meta_keyword"), "UTF-8"));
				zones.add(zone);
			}
			ze.setZones(zones);

			JSONArray examArr = jo.getJSONArray("exam_type");
			ArrayList<ExamType> examTypes = new ArrayList<ExamType>();
			for (int i = 0; i < examArr.length(); i++) {
				JSONObject e = examArr.getJSONObject(i);
				ExamType exam = new ExamType();
				exam.setCategory_id(URLDecoder.decode(
						e.getString("category_id"), "UTF-8"));
				exam.setMeta_keyword(URLDecoder.decode(
						e.getString("meta_keyword"), "UTF-8"));
				// Exam types, like gradations below, are kept only when Tools.isNull does not flag
				// their decoded meta_keyword. Zones and give types are added without this filter.
				if (!Tools.isNull(exam.getMeta_keyword()))
					examTypes.add(exam);
			}
			ze.setExamTypes(examTypes);

			JSONArray eg = jo.getJSONArray("exam_gradations");
			ArrayList<ExamGradation> grads = new ArrayList<ExamGradation>();
			for (int i = 0; i < eg.length(); i++) {
				JSONObject egjson = eg.getJSONObject(i);
				ExamGradation ego = new ExamGradation();
				ego.setCategory_id(URLDecoder.decode(
						egjson.getString("category_id"), "UTF-8"));
				ego.setMeta_keyword(URLDecoder.decode(
						egjson.getString("meta_keyword"), "UTF-8"));
				if (!Tools.isNull(ego.getMeta_keyword()))
					grads.add(ego);
			}

			ze.setGrads(grads);

			// give_types is read after the two filtered lists, so a failure here still leaves
			// zones, exam types and gradations set.
			JSONArray gt = jo.getJSONArray("give_types");
			ArrayList<GiveType> givetypes = new ArrayList<GiveType>();
			for (int i = 0; i < gt.length(); i++) {
				JSONObject gtjson = gt.getJSONObject(i);
				GiveType gto = new GiveType();
				gto.setCategory_id(URLDecoder.decode(
						gtjson.getString("category_id"), "UTF-8"));
				gto.setMeta_keyword(URLDecoder.decode(
						gtjson.getString("meta_keyword"), "UTF-8"));
				givetypes.add(gto);
			}
			ze.setGivetypes(givetypes);

			// bbh is read last, so it is set only when all four arrays parsed in full.
			ze.setBbh(URLDecoder.decode(jo.getString("bbh"), "UTF-8"));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return ze;
	}

	/**
	 * Has no catch and declares throws Exception: malformed JSON, missing keys and bad escapes all
	 * reach the caller. Every array element is parsed into a CartScan, but only the first is
	 * returned. An empty array makes get(0) throw IndexOutOfBoundsException.
	 */
	public CartScan getCartScan(String jsonStr) throws Exception {
		JSONArray scanJson = new JSONArray(jsonStr);
		ArrayList<CartScan> cartScans = new ArrayList<CartScan>();
		for (int i = 0; i < scanJson.length(); i++) {
			JSONObject jscan = scanJson.getJSONObject(i);
			CartScan cartScan = new CartScan();
			cartScan.setStudytotle(URLDecoder.decode(
					jscan.getString("studytotle"), "UTF-8"));

			// 购物车有件套程标志
			String isSuit = URLDecoder.decode(jscan.getString("istj"), "UTF-8");
			// istj and issp are compared as exact strings "0" and "1"; any other value is neither.
			String isNormol = URLDecoder.decode(jscan.getString("issp"),
					"UTF-8");

			// When both flags equal "0", the method returns null at once, dropping any CartScan
			// built from earlier elements. Any other pair continues, but a list is read only for a
			// flag exactly "1". For example, istj "1" with issp "2" parses only the suit list.
			if ("0".equals(isNormol) && "0".equals(isSuit)) {
				// 两个值都为0，在购成时不应该有单或者没有购物车
				return null;
			}

			cartScan.setIstj(isSuit);
			cartScan.setIssp(isNormol);
			cartScan.setProductstotle(URLDecoder.decode(
					jscan.getString("productstotle"), "UTF-8"));

			// "list" is read for every element that passes the check above, even when neither flag
			// is "1", so the key must be present.
			JSONObject jns = jscan.getJSONObject("list");
			ArrayList<NormalCart> normalCarts = new ArrayList<NormalCart>();
			ArrayList<SuitCart> suitCarts = new ArrayList<SuitCart>();

			// The normal list comes from array "n" inside "list" and is set on cartScan only in
			// this branch. Otherwise the CartScan keeps its own default for normal carts.
			if ("1".equals(isNormol)) {
				JSONArray jn = jns.getJSONArray("n");
				normalCarts = new ArrayList<NormalCart>();

				for (int j = 0; j < jn.length(); j++) {
					JSONObject jnoraml = jn.getJSONObject(j);
					NormalCart normal = new NormalCart();
					normal.setProduct_id(URLDecoder.decode(
							jnoraml.getString("product_id"), "UTF-8"));
					normal.setCategory_id(URLDecoder.decode(
							jnoraml.getString("category_id"), "UTF-8"));
					normal.setOption(URLDecoder.decode(
							jnoraml.getString("option"), "UTF-8"));
					normal.setName(URLDecoder.decode(jnoraml.getString("name"),
							"UTF-8"));
					normal.setProduct_adde(URLDecoder.decode(
							jnoraml.getString("product_adde"), "UTF-8"));
					normal.setQuantity(URLDecoder.decode(
							jnoraml.getString("quantity"), "UTF-8"));
					// Price rule: realprice is used only when Tools.isNull does not flag it and it
					// differs from price. For example, price "120" with realprice "98" stores
					// "98", while realprice "120" stores "120". If realprice is missing or cannot
					// be decoded, the catch logs the error and falls back to price.
					String price = URLDecoder.decode(
							jnoraml.getString("price"), "UTF-8");
					try {
						String realPrice = URLDecoder.decode(
								jnoraml.getString("realprice"), "UTF-8");
						if (!Tools.isNull(realPrice) && !realPrice.equals(price)) {
							normal.setPrice(realPrice);
						} else {
							normal.setPrice(price);
						}
					} catch (Exception e) {
						e.printStackTrace();
						normal.setPrice(price);
					}

					// From here on the keys are required again: a missing nopay_money,
					// favorableselect, favorable or total throws out of the method.
					normal.setNopay_money(URLDecoder.decode(
							jnoraml.getString("nopay_money"), "UTF-8"));
					normal.setFavorableselect(URLDecoder.decode(
							jnoraml.getString("favorableselect"), "UTF-8"));
					normal.setFavorable(URLDecoder.decode(
							jnoraml.getString("favorable"), "UTF-8"));
					normal.setTotal(URLDecoder.decode(
							jnoraml.getString("total"), "UTF-8"));
					normalCarts.add(normal);
				}
				cartScan.setNormalCarts(normalCarts);
			}

			// Suit entries come from array "s" inside "list", and suitCarts is set only when istj
			// is "1".
			if ("1".equals(isSuit)) {
				JSONArray js = jns.getJSONArray("s");
				suitCarts = new ArrayList<SuitCart>();

				for (int t = 0; t < js.length(); t++) {
					JSONObject jsuit = js.getJSONObject(t);

					SuitCart suit = new SuitCart();
					suit.setValuebox_id(URLDecoder.decode(
							jsuit.getString("valuebox_id"), "UTF-8"));
					suit.setName(URLDecoder.decode(jsuit.getString("name"),
							"UTF-8"));
					// Same price rule as normal items: a usable, different realprice overrides
					// price, and a missing or undecodable one falls back to it.
					String price = URLDecoder.decode(jsuit.getString("price"),
							"UTF-8");
					try {
						String realPrice = URLDecoder.decode(
								jsuit.getString("realprice"), "UTF-8");
						if (!Tools.isNull(realPrice) && !realPrice.equals(price)) {
							suit.setPrice(realPrice);
						} else {
							suit.setPrice(price);
						}
					} catch (Exception e) {
						e.printStackTrace();
						suit.setPrice(price);
					}

					suit.setQuantity(URLDecoder.decode(
							jsuit.getString("quantity"), "UTF-8"));
					suit.setTotal(URLDecoder.decode(jsuit.getString("total"),
							"UTF-8"));

					suitCarts.add(suit);
				}
				cartScan.setSuitCarts(suitCarts);
			}

			cartScans.add(cartScan);
		}

		// Reached only when no element had both flags "0". It returns element 0 even when the
		// array held more.
		return cartScans.get(0);
	}

	/**
	 * Catches only UnsupportedEncodingException and JSONException. Other runtime exceptions, such
	 * as the IllegalArgumentException from a malformed % escape, reach the caller. After a caught
	 * failure the result is null if the text is not an array, or else the adverts parsed before
	 * the failure.
	 */
	public ArrayList<Advert> getClassesAdert(String jsonStr) {
		ArrayList<Advert> adverts = null;
		try {
			JSONArray jarr = new JSONArray(jsonStr);
			adverts = new ArrayList<Advert>();
			for (int i = 0; i < jarr.length(); i++) {
				JSONObject jad = jarr.getJSONObject(i);
				Advert advert = new Advert();
				advert.setManufacturer_id(URLDecoder.decode(
						jad.getString("manufacturer_id"), "UTF-8"));
				advert.setName(URLDecoder.decode(jad.getString("name"),
						"UTF-8"));
				advert.setSubtitle(URLDecoder.decode(jad.getString("subtitle"),
						"UTF-8"));
				advert.setImage(URLDecoder.decode(jad.getString("image"),
						"UTF-8"));
				advert.setDescribes(URLDecoder.decode(
						jad.getString("describes"), "UTF-8"));
				advert.setZone_code(URLDecoder.decode(
						jad.getString("zone_code"), "UTF-8"));
				advert.setSort_order(URLDecoder.decode(
						jad.getString("sort_order"), "UTF-8"));
				advert.setLink(URLDecoder.decode(jad.getString("link"), "UTF-8"));

				advert.setImage_bg(URLDecoder.decode(jad.getString("image_bg"),
						"UTF-8"));
				advert.setType(URLDecoder.decode(jad.getString("type"),
						"UTF-8"));
				adverts.add(advert);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return adverts;
	}

	public OrderInfo getOrderInfo(String jsonStr) {
		OrderInfo orderInfo = null;
		CustomerInfo customerInfo = null;

		try {
			JSONObject jorder = new JSONObject(jsonStr);

			orderInfo = new OrderInfo();
			orderInfo.setStudytotle(URLDecoder.decode(
					jorder.getString("studytotle"), "UTF-8"));
			orderInfo.setAddress_id(URLDecoder.decode(
					jorder.getString("address_id"), "UTF-8"));
			orderInfo.setProductstotle(URLDecoder.decode(
					jorder.getString("productstotle"), "UTF-8"));

			try {
				JSONObject jcustormer = jorder.getJSONObject("addresses");
				customerInfo = new CustomerInfo();
				customerInfo.setAddress_id(URLDecoder.decode(
						jcustormer.getString("address_id"), "UTF-8"));
				customerInfo.setCustomer_id(URLDecoder.decode(
						jcustormer.getString("customer_id"), "UTF-8"));
				customerInfo.setUsername(URLDecoder.decode(
						jcustormer.getString("username"), "UTF-8"));
				customerInfo.setTel(URLDecoder.decode(
						jcustormer.getString("tel"), "UTF-8"));
				customerInfo.setIc(URLDecoder.decode(
						jcustormer.getString("ic"), "UTF-8"));
				customerInfo.setNote(URLDecoder.decode(
						jcustormer.getString("note"), "UTF-8"));
				orderInfo.setCustomerInfo(customerInfo);
			} catch (Exception e) {
				e.printStackTrace();
			}

			JSONObject jns;
			ArrayList<NormalCart> normalCarts = new ArrayList<NormalCart>();
			ArrayList<SuitCart> suitCarts = new ArrayList<SuitCart>();

			// The flags are read after the address block. If either is missing, control goes to
			// the outer catch, and orderInfo keeps its totals and any attached customer.
			String isSuit = URLDecoder.decode(jorder.getString("istj"),
					"UTF-8");
			String isNormol = URLDecoder.decode(jorder.getString("issp"),
					"UTF-8");

			if ("0".equals(isNormol) && "0".equals(isSuit)) {
				orderInfo.setCustomerInfo(customerInfo);
				orderInfo.setSuitCarts(suitCarts);
			} else {
				// In every other case "list" must be present, or the outer catch ends parsing with
				// no item lists set.
				jns = jorder.getJSONObject("list"); // jns包含n，s两个数组

				// As in getCartScan, "n" and "s" are read only for a flag exactly "1".
				if ("1".equals(isNormol)) {
					JSONArray jn = jns.getJSONArray("n");
					normalCarts = new ArrayList<NormalCart>();

					for (int j = 0; j < jn.length(); j++) {
						JSONObject jnoraml = jn.getJSONObject(j);
						NormalCart normal = new NormalCart();
						normal.setProduct_id(URLDecoder.decode(
								jnoraml.getString("product_id"), "UTF-8"));
						normal.setCategory_id(URLDecoder.decode(
								jnoraml.getString("category_id"), "UTF-8"));
						normal.setOption(URLDecoder.decode(
								jnoraml.getString("option"), "UTF-8"));
						normal.setName(URLDecoder.decode(jnoraml.getString("name"),
								"UTF-8"));
						normal.setProduct_adde(URLDecoder.decode(
								jnoraml.getString("product_adde"), "UTF-8"));
						normal.setQuantity(URLDecoder.decode(
								jnoraml.getString("quantity"), "UTF-8"));
						// The price is stored as given; this method has no realprice override.
						normal.setPrice(URLDecoder.decode(
								jnoraml.getString("price"), "UTF-8"));
						normal.setNopay_money(URLDecoder.decode(
								jnoraml.getString("nopay_money"), "UTF-8"));
						normal.setFavorableselect(URLDecoder.decode(
								jnoraml.getString("favorableselect"), "UTF-8"));
						normal.setFavorable(URLDecoder.decode(
								jnoraml.getString("favorable"), "UTF-8"));
						normal.setTotal(URLDecoder.decode(
								jnoraml.getString("total"), "UTF-8"));
						normal.setIndex(URLDecoder.decode(
								jnoraml.getString("total"), "UTF-8"));
						normal.setTotal(URLDecoder.decode(
								jnoraml.getString("total"), "UTF-8"));
						normalCarts.add(normal);
					}
					orderInfo.setNormalCarts(normalCarts);
				}

				// suitCarts is replaced here and set on orderInfo only when istj is "1".
				if ("1".equals(isSuit)) {
					JSONArray js = jns.getJSONArray("s");
					suitCarts = new ArrayList<SuitCart>();

					for (int t = 0; t < js.length(); t++) {
						JSONObject jsuit = js.getJSONObject(t);
						SuitCart suit = new SuitCart();
						suit.setValuebox_id(URLDecoder.decode(
								jsuit.getString("valuebox_id"), "UTF-8"));
						suit.setName(URLDecoder.decode(jsuit.getString("name"),
								"UTF-8"));
						suit.setPrice(URLDecoder.decode(jsuit.getString("price"),
								"UTF-8"));
						suit.setQuantity(URLDecoder.decode(
								jsuit.getString("quantity"), "UTF-8"));
						suit.setTotal(URLDecoder.decode(jsuit.getString("total"),
								"UTF-8"));

						suitCarts.add(suit);
					}
					orderInfo.setSuitCarts(suitCarts);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return orderInfo;
	}

	/**
	 * Works on an already parsed JSONArray and passes JSON and encoding exceptions to the caller.
	 * All six fields are decoded before the product_id test. A malformed escape in an entry that
	 * would be skipped still throws and ends the whole call.
	 */
	public ArrayList<Book> getBooks(JSONArray bookJson) throws JSONException,
			UnsupportedEncodingException {
		ArrayList<Book> books = new ArrayList<Book>();
		for (int i = 0; i < bookJson.length(); i++) {
			JSONObject jb = bookJson.getJSONObject(i);
			Book book = new Book();
			book.setProduct_id(URLDecoder.decode(jb.getString("product_id"),
					"UTF-8"));
			book.setThumb(URLDecoder.decode(jb.getString("thumb"), "UTF-8"));
			book.setName(URLDecoder.decode(jb.getString("name"), "UTF-8"));
			book.setMarket_price(URLDecoder.decode(jb.getString("market_price"),
					"UTF-8"));
			book.setShop_price(URLDecoder.decode(jb.getString("shop_price"),
					"UTF-8"));
			book.setDiscount(URLDecoder.decode(jb.getString("discount"),
					"UTF-8"));

			// The test looks at the raw product_id rather than the decoded copy. Entries that
			// Tools.isNull flags are dropped, so the result can be shorter than the array.
			if (!Tools.isNull(jb.getString("product_id")))
				books.add(book);
		}
		return books;
	}

	/**
	 * Reads only the first element of the top-level array, and only its "category_all" array;
	 * later elements are ignored. An empty top-level array makes getJSONObject(0) throw, and the
	 * method returns null.
	 */
	public ArrayList<BookCategory> getBookCategories(String result) {
		ArrayList<BookCategory> cates = null;
		try {
			JSONArray jse = new JSONArray(result);
			JSONObject js1 = jse.getJSONObject(0);
			JSONArray jca = js1.getJSONArray("category_all");
			cates = new ArrayList<BookCategory>();
			for (int i = 0; i < jca.length(); i++) {
				JSONObject jco = jca.getJSONObject(i);
				BookCategory bc = new BookCategory();
				bc.setCategory_id(URLDecoder.decode(jco.getString("category_id"),
						"UTF-8"));
				bc.setName(URLDecoder.decode(jco.getString("name"), "UTF-8"));
				bc.setHref(URLDecoder.decode(jco.getString("href"), "UTF-8"));
				cates.add(bc);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return cates;
	}

	/**
	 * 全部解析完毕
	 */
	public BookTotalInfo parserBookTotalInfo(String result) {
		// Builds the book detail in a fixed order: info, images, promote_price, activitydiscount,
		// then packages. The helpers catch their own errors, so a bad info, images or package
		// section leaves only that part null or short. A missing promote_price or activitydiscount
		// is caught here instead, and the packages are then never parsed.
		BookTotalInfo totalInfo = null;
		try {
			JSONObject jo1 = new JSONObject(result);
			totalInfo = new BookTotalInfo();
			BookInfo bookInfo = parserBookInfo(jo1);
			totalInfo.setBookInfo(bookInfo);
			ArrayList<BookImage> images = parserBookImages(jo1);
			totalInfo.setImages(images);
			totalInfo.setPromote_price(URLDecoder.decode(
					jo1.getString("promote_price"), "UTF-8"));
			totalInfo.setActivitydiscount(URLDecoder.decode(
					jo1.getString("activitydiscount"), "UTF-8"));
			ArrayList<BookProductPackage> packages = parserPackages(jo1);
			totalInfo.setProduct_package(packages);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return totalInfo;
	}

	/**
	 * Returns null if "product_package" is missing. For each package it also parses a nested
	 * "propacks" array through parserPropacks. That helper returns null for a package without one,
	 * and the loop carries on. A missing package field stops the loop but keeps the packages
	 * already added.
	 */
	private ArrayList<BookProductPackage> parserPackages(JSONObject jo1) {
		ArrayList<BookProductPackage> packages = null;
		try {
			JSONArray ja = jo1.getJSONArray("product_package");
			packages = new ArrayList<BookProductPackage>();
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo = ja.getJSONObject(i);
				BookProductPackage pack = new BookProductPackage();
				pack.setProduct_id(URLDecoder.decode(jo.getString("product_id"),
						"UTF-8"));
				pack.setName(URLDecoder.decode(jo.getString("name"), "UTF-8"));
				pack.setMarket_price(URLDecoder.decode(
						jo.getString("market_price"), "UTF-8"));
				pack.setShop_price(URLDecoder.decode(
						jo.getString("shop_price"), "UTF-8"));
				pack.setDiscount(URLDecoder.decode(jo.getString("discount"),
						"UTF-8"));
				pack.setImage(URLDecoder.decode(jo.getString("image"), "UTF-8"));
				pack.setHref(URLDecoder.decode(jo.getString("href"), "UTF-8"));
				pack.setLisheng(URLDecoder.decode(jo.getString("lisheng"),
						"UTF-8"));
				// Called on each package object, not on the top-level object, so propacks belong
				// to their package.
				ArrayList<BookPropack> propacks = parserPropacks(jo);
				pack.setPropacks(propacks);
				packages.add(pack);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return packages;
	}

	/**
	 * Same pattern as parserPackages. It returns null when "propacks" is absent, or else the
	 * propacks parsed before the first failing field.
	 */
	private ArrayList<BookPropack> parserPropacks(JSONObject jo) {
		ArrayList<BookPropack> propacks = null;
		try {
			JSONArray ja = jo.getJSONArray("propacks");
			propacks = new ArrayList<BookPropack>();
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jp = ja.getJSONObject(i);
				BookPropack pro = new BookPropack();
				pro.setProduct_id(URLDecoder.decode(jp.getString("product_id"),
						"UTF-8"));
				pro.setName(URLDecoder.decode(jp.getString("name"), "UTF-8"));
				pro.setMarket_price(URLDecoder.decode(
						jp.getString("market_price"), "UTF-8"));
				pro.setShop_price(URLDecoder.decode(jp.getString("shop_price"),
						"UTF-8"));
				pro.setDiscount(URLDecoder.decode(jp.getString("discount"),
						"UTF-8"));
				pro.setIs_package(URLDecoder.decode(jp.getString("is_package"),
						"UTF-8"));
				pro.setPackage_ids(URLDecoder.decode(
						jp.getString("package_ids"), "UTF-8"));
				pro.setImage(URLDecoder.decode(jp.getString("image"), "UTF-8"));
				pro.setPaper(URLDecoder.decode(jp.getString("paper"), "UTF-8"));
				pro.setNum(URLDecoder.decode(jp.getString("num"), "UTF-8"));
				pro.setHref(URLDecoder.decode(jp.getString("href"), "UTF-8"));
				propacks.add(pro);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return propacks;
	}

	/**
	 * Returns null without "images". Each image needs both "popup" and "thumb", and the first
	 * missing one ends the loop with the earlier images kept.
	 */
	private ArrayList<BookImage> parserBookImages(JSONObject jo1) {
		ArrayList<BookImage> images = null;
		try {
			JSONArray ja = jo1.getJSONArray("images");
			images = new ArrayList<BookImage>();
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo = ja.getJSONObject(i);
				BookImage img = new BookImage();
				img.setPopup(URLDecoder.decode(jo.getString("popup"), "UTF-8"));
				img.setThumb(URLDecoder.decode(jo.getString("thumb"), "UTF-8"));
				images.add(img);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return images;
	}

	/**
	 * bookInfo is created before any field is read. parserBookInfoItem throws JSONException for a
	 * missing key, and this catch then returns bookInfo with only the fields set up to that key.
	 * It returns null only when "info" itself is missing.
	 */
	private BookInfo parserBookInfo(JSONObject jo1) {

		BookInfo bookInfo = null;
		try {
			JSONObject jo = jo1.getJSONObject("info");
			bookInfo = new BookInfo();

			bookInfo.setProduct_id(parserBookInfoItem(jo, "product_id"));
			bookInfo.setQuantity(parserBookInfoItem(jo, "quantity"));
			bookInfo.setImage(parserBookInfoItem(jo, "image"));
			bookInfo.setMarket_price(parserBookInfoItem(jo, "market_price"));
			bookInfo.setShop_price(parserBookInfoItem(jo, "shop_price"));
			bookInfo.setDiscount(parserBookInfoItem(jo, "discount"));
			bookInfo.setProvince(parserBookInfoItem(jo, "province"));
			bookInfo.setExam_stage(parserBookInfoItem(jo, "exam_stage"));
			bookInfo.setExam_course(parserBookInfoItem(jo, "exam_course"));
			bookInfo.setIs_package(parserBookInfoItem(jo, "is_package"));
			bookInfo.setPackage_ids(parserBookInfoItem(jo, "package_ids"));
			bookInfo.setName(parserBookInfoItem(jo, "name"));

			// The free-text fields from description through press_data are trimmed of leading and
			// trailing whitespace. The fields from edition onward are stored exactly as decoded.
			String description = parserBookInfoItem(jo, "description").trim();
			bookInfo.setDescription(description);
			bookInfo.setEdit_recommend(parserBookInfoItem(jo, "edit_recommend")
					.trim());
			bookInfo.setDirectory(parserBookInfoItem(jo, "directory").trim());
			bookInfo.setAuthor_desc(parserBookInfoItem(jo, "author_desc")
					.trim());
			bookInfo.setPreface(parserBookInfoItem(jo, "preface").trim());
			// The JSON key is "abstract" while the setter is setAbstracts, so a rename on either
			// side must keep this mapping.
			bookInfo.setAbstracts(parserBookInfoItem(jo, "abstract").trim());
			bookInfo.setAuthor(parserBookInfoItem(jo, "author").trim());
			bookInfo.setPress(parserBookInfoItem(jo, "press").trim());
			bookInfo.setPress_data(parserBookInfoItem(jo, "press_data").trim());
			bookInfo.setEdition(parserBookInfoItem(jo, "edition"));
			bookInfo.setBook_pages(parserBookInfoItem(jo, "book_pages"));
			bookInfo.setWord_number(parserBookInfoItem(jo, "word_number"));
			bookInfo.setPrint_time(parserBookInfoItem(jo, "print_time"));
			bookInfo.setFormat(parserBookInfoItem(jo, "format"));
			bookInfo.setPaper(parserBookInfoItem(jo, "paper"));
			bookInfo.setImpression(parserBookInfoItem(jo, "impression"));
			bookInfo.setIsbn(parserBookInfoItem(jo, "isbn"));
			bookInfo.setPackaging(parserBookInfoItem(jo, "packaging"));
			bookInfo.setCategory_id(parserBookInfoItem(jo, "category_id"));

		} catch (Exception e) {
			e.printStackTrace();
		}
		return bookInfo;
	}

	/**
	 * Decodes the value for the given key. If decoding fails, the raw string is returned instead:
	 * a value "50%" cannot be decoded and comes back as "50%", while "50%25" decodes to "50%". If
	 * the key is missing, the first getString throws, and the repeat call in the catch throws
	 * JSONException again, which escapes to the caller.
	 */
	private String parserBookInfoItem(JSONObject jo, String value)
			throws JSONException {
		String s = null;
		try {
			s = URLDecoder.decode(jo.getString(value), "UTF-8");
		} catch (Exception e) {
			s = jo.getString(value);
		}
		return s;
	}

	/**
	 * Always returns a list, never null. A failure logs and keeps the entries before it. A null ja
	 * throws NullPointerException at ja.length(), which is caught, and the list comes back empty.
	 */
	public ArrayList<BookCartInfo> parserBookCartInfos(JSONArray ja) {
		ArrayList<BookCartInfo> carts = new ArrayList<BookCartInfo>();
		try {
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo = ja.getJSONObject(i);
				BookCartInfo cart = new BookCartInfo();
				cart.setKey(URLDecoder.decode(jo.getString("key"), "UTF-8"));
				cart.setThumb(URLDecoder.decode(jo.getString("thumb"), "UTF-8"));
				cart.setName(URLDecoder.decode(jo.getString("name"), "UTF-8"));
				cart.setQuantity(URLDecoder.decode(jo.getString("quantity"),
						"UTF-8"));
				cart.setPrice(URLDecoder.decode(jo.getString("price"), "UTF-8"));
				cart.setHref(URLDecoder.decode(jo.getString("href"), "UTF-8"));
				cart.setRemove(URLDecoder.decode(jo.getString("remove"), "UTF-8"));

				carts.add(cart);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return carts;
	}

	/**
	 * Builds a province, city and district tree in which every node is a BsZone. setBsZoneField
	 * swallows its own errors, so a node with a bad field is still added with the fields set
	 * before the failure. A missing "city" or "district" array ends the whole walk through the
	 * outer catch. The result then holds only the provinces completed before that point, or null
	 * if the text is not an array.
	 */
	public ArrayList<BsZone> parserBsZones(String result) {
		ArrayList<BsZone> provinces = null;

		try {
			JSONArray pro = new JSONArray(result);
			provinces = new ArrayList<BsZone>();
			for (int i = 0; i < pro.length(); i++) {
				JSONObject jpro = pro.getJSONObject(i);
				BsZone province = new BsZone();
				setBsZoneField(jpro, province);
				JSONArray jaCity = jpro.getJSONArray("city");
				ArrayList<BsZone> cities = new ArrayList<BsZone>();
				for (int j = 0; j < jaCity.length(); j++) {
					JSONObject joCity = jaCity.getJSONObject(j);
					BsZone city = new BsZone();
					setBsZoneField(joCity, city);
					JSONArray jaDis = joCity.getJSONArray("district");
					ArrayList<BsZone> districts = new ArrayList<BsZone>();
					for (int t = 0; t < jaDis.length(); t++) {
						JSONObject jodis = jaDis.getJSONObject(t);
						BsZone dis = new BsZone();
						setBsZoneField(jodis, dis);
						districts.add(dis);
						city.setSublist(districts);
					}
					cities.add(city);
					province.setSublist(cities);
				}
				provinces.add(province);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return provinces;
	}

	/**
	 * Fills the five region fields in order and stops at the first missing key or bad escape. It
	 * then logs and returns normally, so callers cannot tell a partly filled zone from a complete
	 * one.
	 */
	private void setBsZoneField(JSONObject jpro, BsZone province) {
		try {
			province.setRegion_id(URLDecoder.decode(jpro.getString("region_id"),
					"UTF-8"));
			province.setParent_id(URLDecoder.decode(jpro.getString("parent_id"),
					"UTF-8"));
			province.setRegion_name(URLDecoder.decode(
					jpro.getString("region_name"), "UTF-8"));
			province.setRegion_type(URLDecoder.decode(
					jpro.getString("region_type"), "UTF-8"));
			province.setAgency_id(URLDecoder.decode(
					jpro.getString("agency_id"), "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Never returns null. Entries parsed before a missing key or bad escape are kept, and a null
	 * ja yields an empty list through the caught NullPointerException.
	 */
	public ArrayList<BsAddressInfo> parserBsAddressInfos(JSONArray ja) {

		ArrayList<BsAddressInfo> infos = new ArrayList<BsAddressInfo>();
		try {

			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo = ja.getJSONObject(i);
				BsAddressInfo info = new BsAddressInfo();
				info.setAddress_id(URLDecoder.decode(jo.getString("address_id"),
						"UTF-8"));
				info.setFirstname(URLDecoder.decode(jo.getString("firstname"),
						"UTF-8"));
				info.setAddress_1(URLDecoder.decode(jo.getString("address_1"),
						"UTF-8"));
				info.setPostcode(URLDecoder.decode(jo.getString("postcode"),
						"UTF-8"));
				info.setTelephone(URLDecoder.decode(jo.getString("telephone"),
						"UTF-8"));
				info.setMobile_phone(URLDecoder.decode(jo
						.getString("mobile_phone"), "UTF-8"));
				info.setCountry_id(URLDecoder.decode(jo.getString("country_id"),
						"UTF-8"));
				info.setZone_id(URLDecoder.decode(jo.getString("zone_id"),
						"UTF-8"));
				info.setZone(URLDecoder.decode(jo.getString("zone"), "UTF-8"));
				info.setCity_id(URLDecoder.decode(jo.getString("city_id"),
						"UTF-8"));
				info.setCity(URLDecoder.decode(jo.getString("city"), "UTF-8"));
				info.setDistrict(URLDecoder.decode(jo.getString("district"),
						"UTF-8"));
				// The JSON key is spelled "district_cod" and must match the server's key exactly.
				info.setDistrict_cod(URLDecoder.decode(
						jo.getString("district_cod"), "UTF-8"));

				infos.add(info);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return infos;
	}

	/**
	 * Returns null when the text is not a JSON array. Otherwise it returns the shipping methods
	 * parsed before the first missing field or malformed escape; each entry needs all five keys.
	 */
	public ArrayList<BsShippingMethod> parserShippingMethod(String result) {
		ArrayList<BsShippingMethod> list = null;

		try {

			JSONArray ja = new JSONArray(result);
			list = new ArrayList<BsShippingMethod>();
			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo = ja.getJSONObject(i);
				BsShippingMethod sm = new BsShippingMethod();
				sm.setTitle(URLDecoder.decode(jo.getString("title"), "UTF-8"));
				sm.setQuote(URLDecoder.decode(jo.getString("quote"), "UTF-8"));
				sm.setSort_order(URLDecoder.decode(jo.getString("sort_order"),
						"UTF-8"));
				sm.setDesc(URLDecoder.decode(jo.getString("desc"), "UTF-8"));
				sm.setCode(URLDecoder.decode(jo.getString("code"), "UTF-8"));

				list.add(sm);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

}
