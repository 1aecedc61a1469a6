/*
 * Callback set shared by the login SDK bridges, with failure, success and detail results each
 * passed as a fastjson object.
 */
package com.unity3d.player.openSDK;

import com.alibaba.fastjson.JSONObject;

//统一的回调接口
public interface ICallBack {
    void CommonHanderFail(JSONObject errorInfo);
    void CommonHandlerSuccess(JSONObject successInfo);
    void CommonHanderDetail(JSONObject detailInfo);
}
