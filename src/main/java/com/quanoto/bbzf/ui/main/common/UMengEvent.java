/*
 * Supplies the event name strings the app reports for taps and actions, one public static field
 * per event, grouped by screen. Every field's value is exactly its own name, and field names are
 * unique, so every key is distinct and a key seen in a report maps back to one field. No logic
 * runs here.
 */
package com.quanoto.bbzf.ui.main.common;

/**
 * The fields are static but not final, so they are not compile-time constants: they cannot serve
 * as switch case labels, and each use reads the field's value at run time.
 */
public class UMengEvent {
//设计规范之事件名称：当前界面ID_触发点描述   --例如：sy_xpbfxcsp
//搜索（ss）、修改（xg）、扫描（sm）、筛选（sx）、分享（fx）、排序（px）

    //底部导航栏
    public static String cd_sy ="cd_sy";//首页
    public static String cd_kf ="cd_kf";//客服
    public static String cd_xx ="cd_xx";//消息
    public static String cd_w ="cd_w";//我

    //首页控件点击
    public static String sy_xpbfxcsp ="sy_xpbfxcsp";//小屏播放视频
    public static String sy_qpbfxcsp ="sy_qpbfxcsp";//全屏播放视频
    public static String sy_zt ="sy_zt";//专题
    public static String sy_xzcs ="sy_xzcs";//选择城市
    public static String sy_ss ="sy_ss";//首页搜索
    public static String sy_zf ="sy_zf";//租房
    public static String sy_xq ="sy_xq";//小区
    public static String sy_yxhf ="sy_yxhf";

    /**
     * ssfy_qklsjl is the only key with the ssfy prefix.
     */
    public static String ssfy_qklsjl ="ssfy_qklsjl";//清空历史记录

    //租房列表
    public static String zflb_ss = "zflb_ss";//租房列表搜索
    /**
     * These keys add a second segment after the prefix, sx, the filter abbreviation from the
     * header list, so zflb_sx_qy splits into zflb, sx and qy.
     */
    public static String zflb_sx_qy = "zflb_sx_qy";//租房列表筛选区域
    public static String zflb_sx_zj = "zflb_sx_zj";//租房列表筛选租金
    public static String zflb_sx_hx = "zflb_sx_hx";//租房列表筛选户型
    public static String zflb_sx_gd = "zflb_sx_gd";//租房列表筛选更多
    public static String zflb_sx_xsms = "zflb_sx_xsms";//租房列表筛选显示模式
    public static String zflb_zf ="zflb_zf";//租房列表租房
    public static String zflb_px ="zflb_px";//租房列表排序

    //租房资源
    public static String zfzy_sc = "zfzy_sc";//租房资源收藏
    public static String zfzy_fx = "zfzy_fx";//租房资源分享
    public static String zfzy_xq = "zfzy_xq";//租房资源小区
    public static String zfzy_zbpt = "zfzy_zbpt";
    public static String zfzy_tjfy = "zfzy_tjfy";
    public static String zfzy_gdtjfy = "zfzy_gdtjfy";
    public static String zfzy_xzyysj = "zfzy_xzyysj";//租房资源选择预约时间
    public static String zfzy_cgfqyy = "zfzy_cgfqyy";//租房资源成功发起预约

    //小区列表
    public static String xqlb_ss = "xqlb_ss";//小区列表搜索
    public static String xqlb_sx_qy = "xqlb_sx_qy";//小区列表筛选区域
    public static String xqlb_xq = "xqlb_xq";//小区列表小区

    //小区资源
    public static String xqzy_sc = "xqzy_sc";//小区资源收藏
    public static String xqzy_fx = "xqzy_fx";//小区资源分享
    public static String xqzy_zbpt = "xqzy_zbpt";
    public static String xqzy_zzfy = "xqzy_zzfy";
    public static String xqzy_gdzzfy = "xqzy_gdzzfy";

    /**
     * After qdkf come the segment jjr in the first four keys and yh in the next three; qdkf_yydxq
     * has neither.
     */
    public static String qdkf_jjr_qd = "qdkf_jjr_qd";
    public static String qdkf_jjr_hl = "qdkf_jjr_hl";
    public static String qdkf_jjr_fqsp = "qdkf_jjr_fqsp";//经纪人发起视频
    public static String qdkf_jjr_fsxx = "qdkf_jjr_fsxx";//经纪人发送消息
    public static String qdkf_yh_fqsp = "qdkf_yh_fqsp";//用户发起视频
    public static String qdkf_yh_fsxx = "qdkf_yh_fsxx";//用户发送消息
    public static String qdkf_yh_bddh = "qdkf_yh_bddh";
    public static String qdkf_yydxq = "qdkf_yydxq";

    //视频通话
    public static String yqspth_qx = "yqspth_qx";//取消
    public static String byqspth_jj = "byqspth_jj";
    public static String byqspth_jt = "byqspth_jt";
    public static String spth_qhsxt = "spth_qhsxt";//切换摄像头
    public static String spth_jp = "spth_jp";//截屏
    public static String spth_wyxxk = "spth_wyxxk";
    public static String spth_js = "spth_js";
    public static String spth_jygz = "spth_jygz";//交易规则

    public static String tjbjb_gb = "tjbjb_gb";//关闭
    public static String tjbjb_bc = "tjbjb_bc";//保存

    //添加评论
    public static String tjpl_gb = "tjpl_gb";//关闭
    public static String tjpl_tj = "tjpl_tj";
    public static String tjpl_jb = "tjpl_jb";//举报

    //添加评价
    public static String tjpj_gb = "tjpj_gb";//关闭
    public static String tjpj_bc = "tjpj_bc";//保存
    public static String tjpj_jb = "tjpj_jb";//举报
    /**
     * jb_tj has the prefix jb, the same part that ends tjpl_jb, tjpj_jb and fsxx_jb.
     */
    public static String jb_tj = "jb_tj";//举报

    //消息列表
    public static String xxlb_hlwd = "xxlb_hlwd";
    public static String xxlb_xx ="xxlb_xx";//消息

    //发送消息
    public static String fsxx_jdjl = "fsxx_jdjl";
    public static String fsxx_jb = "fsxx_jb";//举报
    public static String fsxx_lh = "fsxx_lh";
    public static String fsxx_wzxx = "fsxx_wzxx";//文字消息
    public static String fsxx_tpxx = "fsxx_tpxx";//图片消息
    public static String fsxx_yyxx = "fsxx_yyxx";//语音消息
    public static String fsxx_dlwz = "fsxx_dlwz";//地理位置

    //我
    public static String w_zl = "w_zl";//个人资料
    public static String w_sqxq = "w_sqxq";
    public static String w_wdfy = "w_wdfy";//我的房源
    public static String w_wdkh = "w_wdkh";//我的客户
    public static String w_wdsy = "w_wdsy";//我的收益
    public static String w_xxkf = "w_xxkf";
    public static String w_wdsc = "w_wdsc";//我的收藏
    public static String w_lljl = "w_lljl";//浏览记录
    public static String w_byb = "w_byb";
    public static String w_bjb = "w_bjb";
    public static String w_wdyy = "w_wdyy";//我的预约
    public static String w_yhfk = "w_yhfk";//反馈
    public static String w_kfdh = "w_kfdh";
    public static String w_sz = "w_sz";//设置

    //注册登录
    public static String zcdl_yzm = "zcdl_yzm";//验证码
    public static String zcdl_dl = "zcdl_dl";//登录

    //选择角色
    public static String xzjs_yh = "xzjs_yh";//用户
    public static String xzjs_jjr = "xzjs_jjr";//经纪人

    public static String smrz_tj ="smrz_tj";//提交

    /**
     * Each pair here puts qx before the trigger of the first key, rlsq beside qxrlsq and rlxq
     * beside qxrlxq; the rlfy block repeats this with rlfy and qxrlfy.
     */
    public static String sqxq_rlsq ="sqxq_rlsq";
    public static String sqxq_qxrlsq ="sqxq_qxrlsq";
    public static String sqxq_rlxq ="sqxq_rlxq";
    public static String sqxq_qxrlxq ="sqxq_qxrlxq";
    public static String sqxq_bc ="sqxq_bc";//保存

    public static String rlfy_rlfy ="rlfy_rlfy";
    public static String rlfy_qxrlfy ="rlfy_qxrlfy";
    public static String rlfy_bc ="rlfy_bc";//保存

    //选择性别
    public static String xzxb_man ="xzxb_man";//男
    public static String xzxb_woman ="xzxb_woman";//女

    /**
     * xgzl_smrz ends in smrz, the prefix of smrz_tj above.
     */
    public static String xgzl_smrz ="xgzl_smrz";//实名认证

    //查看我的客户
    public static String wdkh_kh ="wdkh_kh";//客户

    //我的收益
    public static String wdsy_txcg ="wdsy_txcg";//提现成功

    /**
     * yydxq also ends qdkf_yydxq, byb_yydxq and bjb_yydxq and is the prefix of yydxq_fsxx and
     * yydxq_bddh; qbjjr likewise matches the qbjjr_ block.
     */
    public static String xxkf_qbjjr ="xxkf_qbjjr";
    public static String xxkf_yydxq ="xxkf_yydxq";

    //我的收藏
    public static String wdsc_zf ="wdsc_zf";//租房
    public static String wdsc_xq ="wdsc_xq";//小区

    //浏览记录
    public static String lljl_zf ="lljl_zf";//租房
    public static String lljl_xq ="lljl_xq";//小区

    public static String byb_byb ="byb_byb";
    public static String byb_yydxq ="byb_yydxq";

    public static String bjb_ckbjb ="bjb_ckbjb";
    public static String bjb_yydxq ="bjb_yydxq";

    //我的预约
    public static String wdyy_qxdjd ="wdyy_qxdjd";
    public static String wdyy_qxdkf ="wdyy_qxdkf";
    public static String wdyy_tjbjb ="wdyy_tjbjb";
    public static String wdyy_tjpl ="wdyy_tjpl";//添加评论
    public static String wdyy_tjpj ="wdyy_tjpj";//添加评价
    public static String wdyy_qbjjr ="wdyy_qbjjr";
    public static String wdyy_ckpl ="wdyy_ckpl";//查看评论
    public static String wdyy_ckpj ="wdyy_ckpj";//查看评价
    public static String wdyy_ckbjb ="wdyy_ckbjb";
    public static String wdyy_cxyy ="wdyy_cxyy";//再次预约
    public static String wdyy_xgyy ="wdyy_xgyy";//修改预约

    public static String yydxq_fsxx ="yydxq_fsxx";//发送消息
    public static String yydxq_bddh ="yydxq_bddh";

    public static String qbjjr_jjr ="qbjjr_jjr";
    public static String qbjjr_bddh ="qbjjr_bddh";

    //用户反馈
    public static String yhfk_yhfk ="yhfk_yhfk";//用户反馈

    //设置
    public static String sz_mdr ="sz_mdr";
    public static String sz_hmd ="sz_hmd";//黑名单
    public static String sz_qchc ="sz_qchc";//清除缓存
    public static String sz_tcdl ="sz_tcdl";//退出登录

    //黑名单
    public static String hmd_jchmd ="hmd_jchmd";//解除黑名单
}
