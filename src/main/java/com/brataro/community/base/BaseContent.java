/*
 * Holds the server roots and every request URL as static string constants, plus a few flags and a
 * helper that turns a relative image path into a full URL. Most endpoints are built by adding a
 * path to mBaseUrl. The area-user and device-command group is built on areaBaseUrl instead, and
 * one withdrawal endpoint names its own host. Each string is a compile-time constant expression,
 * so the compiler inlines it into the classes that read it. Changing a root therefore needs those
 * classes to be recompiled as well.
 */
package com.brataro.community.base;

import android.text.TextUtils;

public class BaseContent {
	/***
	 * 请求的网络地址
	 */
	public static final int FIRST = -1;
	public static final int SECOND = -2;
	/**
	 * Has no trailing slash, so any path joined to it needs its own leading '/' to form a separate
	 * segment.
	 */
	public static final String mBaseUrl = "https://www.service.example/newEconomies";// 请求的正式地址

	// 图片请求的正式地址
	public static final String imgBaseUrl = "https://www.service.example/newEconomies";
	/**
	 * Root for the area-user and device-command endpoints further down. It already ends in a path
	 * segment, and those constants add their paths after it.
	 */
	public static final String areaBaseUrl = "https://www.service.example/areaUser/area";//正式api地址

	/**
	 * Begins with '&', so it only forms a valid parameter when added to a URL that already carries
	 * a '?' query.
	 */
	public static final String versionUrl = "&v=1.1";

	/**
	 * Although this is a non-static inner class, its fields are compile-time constants and are
	 * read as BaseContent.Constants.X without any instance.
	 */
	public class Constants {
		public static final boolean IS_OFFICIAL = true; //是否正式环境
		public static final boolean DEBUGLEVEL = true; //log等级
		public static final boolean DEFAULT_TOAST = false; //默认toast等级
	}

	/**
	 *
	 * 返回完整的图片Url路径
	 */
	public static String getCompleteImageUrl(String url) {
		String str = url;
		// TextUtils.isEmpty treats null and an empty string alike, so a null argument comes back
		// as an empty string rather than null.
		if (TextUtils.isEmpty(str)) {
			str = "";
		} else if (!str.startsWith("http")) {
			// A value starting with "http" also covers "https" and is returned unchanged. Anything
			// else gets the image root added in front with no separator, for example "/up/a.jpg"
			// becomes imgBaseUrl + "/up/a.jpg". A relative path must therefore bring its own
			// leading slash.
			str = imgBaseUrl + str;
		}
		return str;
	}

	//我的 接口

	public static final String ACCOUNT_MONEY = mBaseUrl+"/fundAccount/getSubAccountBySysUserId.do";   //账户余额
	/**
	 * Endpoints in this file take one of two forms: a path ending in ".do", or a query that names
	 * the action in its m parameter.
	 */
	public static final String SEND_PCODE = mBaseUrl+"/Login/verificationCode.do";                   //发送验证码
	/**
	 * The three payment channels on this and the next two lines each have their own recharge
	 * endpoint. The chosen channel decides which constant a request uses.
	 */
	public static final String PAY_WX = mBaseUrl+"/WechatPayApp/wechatPayRechargeMoney.do";          //微信支付
	public static final String PAY_ALI = mBaseUrl+"/ALiPay/aLiPayRechargeMoney.do";                  //支付宝支付
	public static final String PAY_Union = mBaseUrl+"/unionPayApp/appUnionpayMoney.do";              //银联支付


	/**
	 * Like every constant here, this only gives the address. Parameters and the HTTP method are
	 * set wherever the request is built.
	 */
	public static final String LOGIN = mBaseUrl + "/Login/login.do";//登录

	public static final String VERSIONS_UPDATE = mBaseUrl +"api.php?m=data.visionUpdate";   //版本更新
	public static final String BANNER_AD = mBaseUrl +"api.php?m=data.ad"; //首页轮播图广告
	public static final String GET_PERSONAL_INFO = mBaseUrl + "/userBasicInformation/getBasicInformationBySysUserId.do";//获取个人信息
	public static final String GET_VIP_DETAILS = mBaseUrl+"api.php?m=my.vipdetail";//获取vip详细信息-我的vip
	public static final String APPLY_VIP_CARD = mBaseUrl+"api.php?m=my.membercard";//申请vip卡
	public static final String BIND_VIP_CARD = mBaseUrl+"api.php?m=my.bindcard";//绑定vip卡
	public static final String MY_WALLET_MONEY = mBaseUrl+"api.php?m=my.payments";//我的钱包
	public static final String GET_AREA_LIST = mBaseUrl+"api.php?m=linkage.all";//获取省市列表
	public static final String GET_CITYID = mBaseUrl +"api.php?m=linkage.cityID";//获取城市id
	/**
	 * This and SEND_regist_CODE are separate verification-code endpoints for password recovery and
	 * registration. Using the wrong one sends the code through the other service.
	 */
	public static final String SEND_FindBACK = mBaseUrl + "/phoneCode/getPhoneCode.do";//发送忘记验证码
	public static final String SEND_regist_CODE=mBaseUrl+"/Login/registerVerificationCode.do";//注册发送验证码
	public static final String HasAlreadyRegister = mBaseUrl + "/Login/ifIdCardHasAlreadyRegister.do";//验证是否注册过
	public static final String REGISTER = mBaseUrl + "/Login/registerSysUserInfo.do";//注册
	public static final String checkCode = mBaseUrl + "/Login/checkRegisterPhoneCode.do";//判断验证码是否正确
	public static final String RESET_PASSWORD = mBaseUrl + "/Login/resetLoginPassword.do";//重置密码
	public static final String CHANGE_PASSWORD = mBaseUrl + "/Login/updateLoginPassword.do";//修改密码
	public static final String CHANGE_PHONE = mBaseUrl + "/Login/updateBingPhone.do";//修改手机号码
	public static final String GO_FEEDBACK =mBaseUrl + "api.php?m=my.advice";//建议反馈
	public static final String GO_UPDATE_PERSONAL_INFO =mBaseUrl+"/userBasicInformation/perfectCustInfo.do";//完善用户个人信息
	public static final String GO_CERTIFIED = mBaseUrl + "api.php?m=my.identification";//进行身份证认证
	public static final String GO_DRIVERCERTIFIED = mBaseUrl + "api.php?m=my.driver";//进行驾驶证认证
	public static final String GO_UPLOAD_FILE =mBaseUrl+"/userBasicInformation/insertHeadCustCertInfo.do";//进行资料上传
	public static final String GET_MESSAGE_LIST=mBaseUrl + "api.php?m=my.systems";//获取消息中心列表
	public static final String GET_MESSAGE_DETAILS=mBaseUrl + "api.php?m=my.systemsdetail";//获取消息详情
	public static final String GET_SERVICERULE_LIST = mBaseUrl + "api.php?m=news.service";//获取服务条例列表
	public static final String GET_SERVICERULE_DETAILS = mBaseUrl + "api.php?m=news.servicedetail";//获取服务条例详情
	public static final String HANDLE_COLLECT =mBaseUrl+"api.php?m=my.iscollection";//收藏
	public static final String MY_COLLECT =mBaseUrl+"api.php?m=my.collection";//我的收藏
	public static final String GO_HTML5 = mBaseUrl+"api.php?m=h5";//跳转到html5

	public static final String MAIN_FIND = mBaseUrl+"api.php?m=news.newsInfo";//发现
	public static final String MAIN_FIND_MORE = mBaseUrl+"api.php?m=news.more";//发现更多
	public static final String SCREEN_CONTENT = mBaseUrl+"api.php?m=news.contents";//筛选内容
	public static final String GET_COMMENT_LIST = mBaseUrl+"api.php?m=news.commentList";//评论列表
	public static final String GO_COMMENT = mBaseUrl+"api.php?m=news.comment";//评论

	public static final String RECHARGE_LIST =mBaseUrl+"api.php?m=data.deposit";//充值列表
	/**
	 * App_Pay and Verify_Pay hold the same URL, so both recharge flows post to one endpoint.
	 * Editing one of them does not change the other.
	 */
	public static final String App_Pay = mBaseUrl+"/fundAccount/rechargeMoney.do";         //余额充值支付
	public static final String Verify_Pay = mBaseUrl+"/fundAccount/rechargeMoney.do";         //验证码余额充值支付

	//-------找车接口-------//
	public static final String CARS_RESERVE =mBaseUrl+"api.php?m=car.selectcar";//找车列表
	public static final String CARS_CAMPING =mBaseUrl+"api.php?m=news.camping";//找车类别--露营


	//-----我的钱包
	public static final String Pay_Record = mBaseUrl+"/payment/getPaymentBySysUserId.do";//我的钱包-消费记录
	/**
	 * Deal_Record and deal_record differ only in letter case yet hold different paths, so a typo
	 * in case silently selects the other service.
	 */
	public static final String Deal_Record = mBaseUrl+"/accountFlow/getAccountFlowByChangeTypeAndRule.do";//我的钱包-交易记录
	public static final String deal_record = mBaseUrl+"/accountFlow/getAccountFlowByChangeType.do";//交易记录


	//-----扫码支付
	public static final String QRcode_goPay = mBaseUrl + "/ZWH/zwhPayment.do"; //消费信息
	/**
	 * Pairs with QRcode_goPay on the line above. One fetches the consumption details and this one
	 * sends the second confirmation.
	 */
	public static final String QRcode_Pay = mBaseUrl + "/ZWH/zwhPay.do"; //消费二次确认
	public static final String Transfer_Money = mBaseUrl+"/fundAccount/getPayeeMessage.do";    //余额转账
	/**
	 * Ends in an open query parameter, so the card number is joined directly onto this string to
	 * complete the request.
	 */
	public static final String check_bank = mBaseUrl+"/bankCard/getBankInfo.do?bankCard=";    //检究银行卡
	public static final String bank_handler = mBaseUrl+"/linkBankCard/zwhBankCardBind.do";    //银行卡绑定

	//-----设置支付密码
	public static final String check_pay_password = mBaseUrl + "/ZWH/checkPayPassword.do"; //判断用户是否设置密码
	public static final String set_pay_password = mBaseUrl+"/ZWH/setPayPassword.do";    //设置支付密码
	public static final String update_pay_password = mBaseUrl+"/ZWH/updatePayPassword.do";    //更新支付密码

	//-----设备同步---扫码添加设备
	public static final String Update_Device = mBaseUrl + "/deviceSync/updateDevice.do"; //更改设备状态
	/**
	 * Device add, delete and status update share the deviceSync path group on the main root.
	 */
	public static final String addDevice = mBaseUrl + "/deviceSync/addDevice.do"; //添加设备
	public static final String deleteDevice = mBaseUrl + "/deviceSync/deleteDevice.do"; //删除设备

	//-----物流列表
	public static final String getLogisticsList = mBaseUrl + "/logisticsList/getLogisticsList.do";
	//-----发票列表
	public static final String getInvoiceList = mBaseUrl + "/invoiceList/getLogisticsList.do";
	/**
	 * Built from its own literal host instead of mBaseUrl, so changing the main root leaves this
	 * endpoint unchanged.
	 */
	public static final String getMyMoney = "https://203.0.113.23/newEconomiesWeb" + "/icbcPayment" + "/withDrawMoney.do";

	//-----实名验证获取个人信息
	public static final String realNameVerify= mBaseUrl + "/Identification/realNameVerify.do";

	//-----新闻列表
	public static final String getNewsList= mBaseUrl + "/newsList/getNewsList.do";
	//-----新闻评论
	public static final String goCommentNews= mBaseUrl + "/newsList/commentNews.do";//评论新闻
	public static final String goCommentDeleteNews= mBaseUrl + "/newsList/deleteNewsComment.do";//删除新闻评论
	public static final String goCommentPriseNews= mBaseUrl + "/newsList/commentPraise.do";//点赞
	public static final String getNewsCommentList= mBaseUrl + "/newsList/selectNewsComment.do";//评论列表

	//-----自动充值
	public static final String getBuckle= mBaseUrl + "/AutomaticDeposit/getPerstoreRulesByIds.do";//获取自动充值
	public static final String getBuckleList= mBaseUrl + "/prestore/getPrestoreBillByRule.do";//获取自动充值列表
	public static final String setBuckle= mBaseUrl + "/AutomaticDeposit/setPerstoreRules.do";//设置自动充值
	public static final String updateBuckle= mBaseUrl + "/AutomaticDeposit/updatePerstoreRules.do";//修改自动充值
	public static final String cancelBuckle= mBaseUrl + "/AutomaticDeposit/deletePerstoreRules.do";//取消自动充值
	//-----预存水费
	public static final String getDeviceNumber=mBaseUrl + "/areaUserBill/getAreaUserDevice.do";//获取区域用户绑定的设备数量
	/**
	 * The water-fee prepay constants in this block are built on mBaseUrl, unlike the air-detector
	 * group below that uses areaBaseUrl.
	 */
	public static final String getDeviceCost=mBaseUrl + "/deviceRecharge/getAllRechargeBill.do";//获取所有设备上月最后一天的平均数
	public static final String rechargeWater=mBaseUrl + "/deviceRecharge/recharge.do";//充值水费账单
	public static final String getFriendList=mBaseUrl + "/contacts/getAllContacts.do";//获取好友列表
	public static final String  AddFriend=mBaseUrl + "/contacts/insertContacts.do";//增加好友
	public static final String  DeleteFriend=mBaseUrl + "/contacts/deleteContacts.do";//删除好友

	public static final String outLogin= mBaseUrl + "/Login/logout.do";//退出登录


	//-----智能空气侦测仪
	public static final String pushLogin = areaBaseUrl + "/mobile/addUserMobileInfo.do";//区域用户登录
	public static final String getControlList = areaBaseUrl + "/mobile/getModelDeviceCommands.do";//获取控制列表带item

	public static final String getHistoryList = areaBaseUrl + "/mobile/getDeviceRecord.do";//获取历史记录
	/**
	 * Sits among the area endpoints but is built on mBaseUrl, so it follows the main root.
	 */
	public static final String getDeviceBill = mBaseUrl + "/prestore/getPrestoreBillByBillId.do";//获取水费账单
	public static final String switchButton = areaBaseUrl + "/SecondUser/personalUserCommand.do";//发送命令

	/**
	 * This one and addAccredit both sit under the authUser path of the area root, covering listing
	 * and editing a device's authorized users.
	 */
	public static final String getAccreditList = areaBaseUrl + "/mobile/authUser/listAuthUser.do";//获取指定设备授权人集合
	public static final String addAccredit = areaBaseUrl + "/mobile/authUser/editDeviceUser.do";//修改授权人
	public static final String pushExit = areaBaseUrl + "/mobile/exitClearanceUserDevice.do";//区域用户退出

	//-----扫码绑定银行卡
	public static final String getBankList = mBaseUrl + "/linkBankCard/getAllBankCard.do";//根据用户id获取所有银行卡信息

	/**
	 * Joined onto the main root like most constants, so it changes whenever mBaseUrl does.
	 */
	public static final String getTrafficList = mBaseUrl + "/travelList/getTravelList.do";
}
