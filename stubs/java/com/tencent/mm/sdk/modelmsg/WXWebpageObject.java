// Stand-in for the WeChat Open SDK (libammsdk), which can't be had here: a web page to share.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {

    public String webpageUrl;
}
