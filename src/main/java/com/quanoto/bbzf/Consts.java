/*
 * Holds app-wide constants: page addresses built from one base address, two role codes, the API
 * host and timing values.
 */
package com.quanoto.bbzf;

public class Consts {
	
	private static final String BASE_URL = "http://m.rental.example/";	// 平台地址
	/**
	 * These three addresses are built from BASE_URL when the class loads, so changing BASE_URL
	 * changes all three.
	 */
	public static final String URL_XIEYI = BASE_URL + "xieyi/10087.html";
	public static final String URL_SHENGMING = BASE_URL + "xieyi/10084.html";
	public static final String URL_TOPIC = BASE_URL + "xieyi/10090.html";
	
	 public static  final  int  rentRole= 10003;//租客角色
	 public static final int agentRole= 10002;//代理经纪人角色

	public final static String APP_HOST = BuildConfig.DEBUG ? "http://api.rental.example/" : "http://api.rental.example/";		// 接口地址
	public final static String URL_HOME = "api.rental.example" ;
	public static final int SPLASHTIME = 3000; // 启动页轮播时间
	public static final int NOREGISTER = 4000;
}
