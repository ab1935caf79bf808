/*
 * Represents one purchase record and, through data, a list of such records parsed by Gson in
 * objectFromData. Getters for city, ip and nickname store and return "-1" when isEmpty flags the
 * value, and imgurl falls back to a fixed photo URL. count, ordertime and the data list are
 * returned unchanged, so data is null when the response omitted it.
 */
package com.LANBEVIA.bdbconsumer.base.entity;

import com.LANBEVIA.bdbconsumer.base.common.Modelbean;
import com.google.gson.Gson;

import java.util.List;

public class YyBuyTrackBean extends Modelbean{
    
    private static final long serialVersionUID = 1L;
    
    private List<YyBuyTrackBean> data;
    
    
    private String city;
    private int count;
    private String nickname;
    private String imgurl;
    private long ordertime;
    private String ip;

    public static YyBuyTrackBean objectFromData(String str) {
        
        return new Gson().fromJson(str, YyBuyTrackBean.class);
    }
    public String getCity() {
        
        
        if(isEmpty(city)){
            city = "-1";
        }
        return city;
    }

    public int getCount() {
	
        return count;
    }

    public List<YyBuyTrackBean> getData() {
        
        return data;
    }

    public String getImgurl() {
	
        
        // The fallback URL is written into the field, so after the first read only setImgurl can
        // replace it.
        if(isEmpty(imgurl)){
            imgurl = "http://cache.shop.example/user/photo/2016/05/07/pic160507104952232045.jpeg";
        }
        return imgurl;
    }

    public String getIp() {
	
        if(isEmpty(ip)){
            ip = "-1";
        }
        return ip;
    }

    public String getNickname() {
	
        
        if(isEmpty(nickname)){
            nickname = "-1";
        }
        
        return nickname;
    }

    public long getOrdertime() {
	
        return ordertime;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<YyBuyTrackBean> data) {
        this.data = data;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrdertime(long ordertime) {
        this.ordertime = ordertime;
    }


}
