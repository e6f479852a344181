package com.yy.mobile.ui.onlinebusiness;

/**
 * Plain public fields with no checks, so any field may be null or zero.
 */
public class ShopGoodsExtra {
    public static final int TYPE_SHOP = 1;//可销售
    public static final int TYPE_SHARE = 2;//可推广
    public int type;//{@link #TYPE_SHOP}点击购买 {@link #TYPE_SHARE}点击分享
    public String itemId;
    public String userName;     //经验分享用户id
    public String title;        //商品名称
    public int stockCount;      //库存
    public String price;        //获得的佣金
    public String pid;
    public String taoToken;     //淘口令
    public String picUrl;       //商品图片url
    public int mallType;        //电商类型
    public String shareUrl;     //分享跳转H5
}
