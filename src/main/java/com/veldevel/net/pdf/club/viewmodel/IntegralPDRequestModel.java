/*
 * Loads the list of VIP packages that can be bought with points and turns the response's data
 * array into IntegralPdDataBean entries. The entries go into a public observable list that
 * data-bound views can watch.
 */
package com.veldevel.net.pdf.club.viewmodel;

import androidx.databinding.ObservableArrayList;

import com.veldevel.net.pdf.base_lib.okhttp.ApiUtil;
import com.veldevel.net.pdf.base_lib.okhttp.NetConfig;
import com.veldevel.net.pdf.club.model.IntegralPdDataBean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 积分兑换vip列表数据
 */

public class IntegralPDRequestModel extends ApiUtil {
    /**
     * This class never clears the list, so each parse adds its entries after any already present.
     */
    public ObservableArrayList<IntegralPdDataBean> integralPdDataLists = new ObservableArrayList<>();

    @Override
    protected void parseData(JSONObject jsonObject) throws Exception {
        JSONArray array = jsonObject.optJSONArray("data");
        // If the data field is missing or is not an array, the list stays as it was and no error
        // is raised.
        if(array != null){
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = array.optJSONObject(i);
                IntegralPdDataBean bean = new IntegralPdDataBean();

                // Missing keys fall back to an empty string or zero. For example, {"vipValue":30}
                // gives empty ids and unit, vipValue 30 and pointValue 0.
                bean.setProductId(object.optString("productId", ""));
                bean.setPointVipId(object.optString("pointVipId", ""));
                bean.setVipUnit(object.optString("vipUnit", ""));
                bean.setVipValue(object.optInt("vipValue", 0));
                bean.setPointValue(object.optInt("pointValue", 0));

                integralPdDataLists.add(bean);
            }
        }
    }

    @Override
    protected String getUrl() {
        return NetConfig.INTEGRAL_PD_URL;
    }
}
