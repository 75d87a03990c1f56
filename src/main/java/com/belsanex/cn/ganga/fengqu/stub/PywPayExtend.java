/*
 * Starts a payment through the pengyouwan charge center: payExtend records the context and pay
 * info, clears isCharge and asks createOrder for an order, passing itself as the DoAfter that
 * handles the result. On success the order becomes a parameter map with role details, price and a
 * charge mode read from the pay info's remain JSON, and the charge center is opened with it. On
 * failure the pay callback, if any, gets the error.
 */
package com.belsanex.cn.ganga.fengqu.stub;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.pengyouwan.sdk.api.PYWPlatform;
import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.PayExtend;
import com.belsanex.cn.ganga.base.PayExtendInfo;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFMoney;
import com.belsanex.cn.ganga.base.SFOrder;
import com.belsanex.cn.ganga.fengqu.config.GameConfig;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class PywPayExtend extends PayExtend implements DoAfter {
    private Context context;
    private PayExtendInfo payInfo;
    /**
     * Kept across payments: if remain lacks a paytype key or is not valid JSON, the value from the
     * previous launch is reused.
     */
    private boolean chargeMode = false;

    @Override
    public final void payExtend(Context context, PayInfo payInfo) {
        this.context = context;
        payInfo.isCharge = false;
        this.payInfo = (PayExtendInfo) payInfo;
        createOrder(context, payInfo, this, null);
    }

    @Override
    public final void afterSuccess(SFOrder order) {
        if (payInfo.isCharge) {
            launchChargeCenter(order);
        } else {
            launchChargeCenter(order);
        }
    }

    @Override
    public final void afterFailed(String error, Exception e) {
        if (payInfo.payCallback != null) {
            payInfo.payCallback.onFailed(error);
        }
    }

    public PywPayExtend(Context context, PayInfo payInfo) {
        this.context = context;
        this.payInfo = (PayExtendInfo) payInfo;
    }

    private void launchChargeCenter(SFOrder order) {
        Log.e("ganga", "pay in");
        SdkUserManager.getInstance(context);
        // The pay info is stored on the SDK manager before the charge center opens.
        SdkUserManager.setPayInfo(payInfo);
        JSONObject extendInfo = new JSONObject();
        try {
            if (GameConfig.roleData != null) {
                extendInfo.put("roles_nick",
                        GameConfig.roleData.rolesNick);
                extendInfo.put("area_name",
                        GameConfig.roleData.areaName);
                extendInfo.put("area_num",
                        GameConfig.roleData.areaNum);
            }
            extendInfo.put("channel", "pyw");
            extendInfo.put("product_desc",
                    payInfo.callbackInfo);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonInfo = new JSONObject(payInfo.remain);
            if (jsonInfo.has("paytype")) {
                // Only the exact value fixprice selects fixed-price mode (false); any other
                // paytype value sets it to true.
                if (jsonInfo.getString("paytype").equals("fixprice"))
                    chargeMode = false;
                else
                    chargeMode = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The unit price and default count are multiplied through SFMoney, and intValue drops any
        // fraction of the yuan result, so a total of 19.5 is sent as 19.
        int price = SFMoney.createFromRMBFen(new BigDecimal(payInfo.unitPrice))
                .multiply(new BigDecimal(payInfo.defaultCount))
                .valueOfRMBYuan().intValue();
        Map<String, Object> payMap = new HashMap<String, Object>();
        payMap.put("product_name", payInfo.itemName);
        payMap.put("pay_money", price);
        payMap.put("product_id", Integer.valueOf(payInfo.itemCode));
        payMap.put("order_id", order.orderId);
        payMap.put("product_extra", extendInfo.toString());
        // The context must be an Activity, or this cast throws ClassCastException.
        PYWPlatform.openChargeCenter((Activity) context, payMap, chargeMode);
    }
}
