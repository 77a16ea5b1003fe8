/*
 * Gives the ApiUtil base the product-list URL. Each object in the reply's data array becomes a
 * WXProductDataBean appended to productDataList.
 */
package com.veldevel.net.pdf.mine.viewmodel;

import androidx.databinding.ObservableArrayList;

import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.mine.model.WXProductDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 内购商品列表
 */
public class WXProductRequestModel extends ApiUtil {
    /**
     * ObservableArrayList notifies its callbacks on each add. parseData never clears it, so a
     * second reply's products are appended after the first reply's.
     */
    public ObservableArrayList<WXProductDataBean> productDataList = new ObservableArrayList<>();

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        // A missing or non-array "data" leaves the list empty.
        JSONArray array = jsonObject.optJSONArray("data");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object == null) {
                    continue;
                }
                WXProductDataBean bean = new WXProductDataBean();
                bean.setProductId(object.optString("productId", ""));
                bean.setName(object.optString("name", ""));
                // A missing price becomes 0, and the double is narrowed to float.
                bean.setPrice((float) object.optDouble("price", 0));
                productDataList.add(bean);
            }
        }
    }

    @Override
    protected String getUrl() {
        return NetConfig.WX_PRODUCT_LIST_URL;
    }
}
