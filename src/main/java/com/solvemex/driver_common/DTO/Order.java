/*
 * Holds one ride order for the driver side of the program: identifiers, pickup and drop-off
 * coordinates, customer and flight details, fees, wait-time settings and many display flags,
 * mostly kept as private fields behind plain accessors. The route lives in three lists.
 * halfWayDTOList holds ordered HalfWayBean stops, which getNavHalfWayList and getAddressList label
 * in place for display. destinationList and originDestinationList hold Destination entries, and
 * helper methods read their first or last element. Equality rests on orderNo: two orders with the
 * same nonzero number are equal, otherwise identity applies. Some getters derive their result
 * rather than return the raw field, such as wait time in seconds, a profit share held in (0, 1],
 * and integer flags turned into booleans.
 */
package com.solvemex.driver_common.DTO;

import android.text.TextUtils;

import com.solvemex.driver_common.base.DriverPrefs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable so an order can be written as a whole object graph by Java
 * serialization, and each nested class declared here implements it too. Any field added later
 * needs a serializable type or the transient modifier, or writing an Order throws
 * NotSerializableException.
 */
public class Order implements Serializable {


	/**
	 * 待开始
	 */
	public static final int PRE_START = 0;
	/**
	 * 服务中
	 */
	public static final int IN_SERVICE = 1;
	/**
	 * 到达上车点
	 */
	public static final int ARRIVED = 2;
	/**
	 * 订单完成
	 */
	public static final int COMPLETE = 6;

	/**
	 * Ordered stops: the first entry is the pickup and the last is the drop-off. The list may be
	 * null, which both label helpers treat as empty. The helpers rename the HalfWayBean objects
	 * inside this list itself, not copies of them.
	 */
	private List<HalfWayBean> halfWayDTOList;

	/**
	 * 等候计费开关，false：关闭等候计费；true: 开启等候计费
	 */
	private boolean waitingFeeSwitch;

	/**
	 * 抢单状态
	 */
	public static final int ROBSTATUS_WAIT = 0;
	/**
	 * The ROBSTATUS values run from 0 to 6 in order and are the values robStatus is meant to hold.
	 * robStatus starts at ROBSTATUS_WAIT, and setRobStatus does not check that a value falls in
	 * this range.
	 */
	public static final int ROBSTATUS_HTTPING = 1;
	public static final int ROBSTATUS_ING = 2;
	public static final int ROBSTATUS_SUCCESS = 3;
	public static final int ROBSTATUS_ROBBED = 4;
	public static final int ROBSTATUS_CANCEL = 5;
	public static final int ROBSTATUS_FAIL = 6;

	/**
	 * 	是否指定司机，值为1时为指定司机
	 */
	private int assignDriver;
	private String activityName;
	private long messageConfirmId;
	private String activityTalkTemplate;
	private String activityDriveTemplate;
	private int crossCityFlag;
	/**
	 * 预估时长
	 */
	private String bufferTime;
	/**
	 * 任务处理通道
	 */
	private String channelName;
	/**
	 * 任务处理通道任务标识
	 */
	private Long channelId;
	/**
	 * 小费单和点调度标签，颜色定义为16进制，如：#65AFE6
	 */
	private String colourValue;
	/**
	 * -1  不需要显示  0  未完成 1  已完成
	 */
	private int uploadFlag;
	/**
	 *  0  不是转单  1  转单
	 */
	private int relayOrder;
	/**
	 *  0  否  1  是
	 */
	private int isChangeOrder;
	/**
	 * 一分钟倒计时。
	 * 0表示未完成 1表示已完成
	 */
	private int checkPhoneFlag;
	/**
	 * 乘客端用车起点信息变更标识
	 */
	private int startPointChangeFlag;
	/**
	 * 乘客端用车终点信息变更标识
	 */
	private int endPointChangeFlag;
	/**
	 * 用车时间信息变更标识
	 */
	private int useTimeChangeFlag;
	/**
	 * 1 航班号未知，包含无航班号订单
	 * 2 飞机已到达，开始按单计费
	 * 3 预计航班延误
	 */
	private int flightArrived;
	/**
	 * -1-没有变更
	 * 0-替换为零
	 * 1-替换为已飞行
	 */
	private int flightChangeFlag;
	/**
	 * 1 准确时间3 提前接大约N个小时/分钟4 延迟接大约N个小时/分钟
	 * 7 航班延误  9 时间有待确定 10平台已接管
	 */
	private int lineType;
	private String originDesc;
	//客户类型
	private int priorityContact;
	private long dispatchTime;
	//是否允许显示经过各点的时间  0不显示，1显示
	private int showCSTime;
	//司机渠道标签列表
	private List<String> tips = new ArrayList<>();
	//标签变化催派时获取的文字内容
	private String changeDispatchUrged;
	//订单文案播报类型
	private String textBroadcast;

	private String driverRemark;
	private int isSameWayOrder;
	private byte broadcastDistrict;

	/**
	 * Leaves orderNo at 0, so until setOrderNo gives it a nonzero number this order equals only
	 * itself.
	 */
	public Order() {
	}

	/**
	 * Builds an order that carries only its number. new Order(42) equals any Order whose orderNo
	 * is 42 and has the same hash, so it can locate the full order in a collection through
	 * indexOf, contains or remove.
	 */
	public Order(long orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * Matches when the other object is an Order with the same nonzero orderNo; since the numbers
	 * are equal, this order's number is nonzero as well. An orderNo of 0 means unset, and such
	 * orders fall through to Object.equals, which is identity, so two distinct blank orders never
	 * compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof Order) {
			Order order = (Order) o;
			if (order.getOrderNo() != 0
					&& order.getOrderNo() == this.getOrderNo()) {
				return true;
			}
		}
		return super.equals(o);
	}

	/**
	 * Folds the 64-bit orderNo into 32 bits by XOR of its high and low halves, the same mixing
	 * Long.hashCode uses; for orderNo 0x100000002 this gives 2 ^ 1 = 3. Equal nonzero numbers give
	 * equal hashes, as equals requires, and orderNo 0 uses the identity hash to match the identity
	 * equals. Changing orderNo while the order is a HashSet element or HashMap key leaves it filed
	 * under the old hash.
	 */
	@Override
	public int hashCode() {
		if (orderNo != 0) {
			return (int) (orderNo ^ (orderNo >>> 32));
		}
		return super.hashCode();
	}

	/**
	 * Selection flag that travels with the order; equals and hashCode ignore it.
	 */
	private boolean isSelected;
	/**
	 * 费用明细
	 */
	private String totalFee;
	/**
	 * 预估费用
	 */
	private double estimatePrice = 0;
	/**
	 * 司机用户编号
	 */
	private long driverNo;
	/**
	 * 司机实付费用
	 */
	private String driverTotalFee;
	/**
	 * 服务类型
	 */
	private int serviceType;

	private String serviceTypeDesc;

	/**
	 * 乘客身份类型
	 */
	private int memberLevel;
	private String memberLevelDesc;

	/**
	 * 乘客用户ID
	 */
	private long customerNo;
	/**
	 * Read by getNewDestination, which returns its first entry; getNavHalfWayList takes the end
	 * point of its last stop from that entry.
	 */
	private List<Destination> originDestinationList = new ArrayList<>();
	/**
	 * Public, and also reachable through the accessors. getOriginDestination reads its first entry
	 * and isNoDestination its last. It starts as an empty list, but setDestinationList can store
	 * null, and both readers handle that.
	 */
	public List<Destination> destinationList = new ArrayList<>();
	/**
	 * 下单目的地（起点，终点）
	 */
	private double startLg;
	private double startLt;
	private double endLg;
	private double endLt;
	private int isCallForOthers;
	private String whoName;
	private String whoTel;
	/**
	 * 经纬度计算的预估里程（米）
	 */
	private double estimateDistance;
	/**
	 * 是否开启接驾等待计费
	 */
	private boolean drvingWaitOpen;
	private long arrivedDate;
	/**
	 * 可接驾等待时间
	 * 单位：秒
	 */
	private int freeWaitTime;
	/**
	 * 已等待时间
	 * 毫秒
	 */
	private long currentWaitTime;
	/**
	 * 订单ID
	 */
	private long orderNo;
	/**
	 * 其他乘客姓名
	 */
	private List<String> customNames;
	/**
	 * 标签
	 */
	private List<String> customerTag;
	/**
	 * 机场简称
	 */
	private String fltNo;
	private int qrcodePay;
	private int isRelayOrder;
	public int distanceStatus;//0超上限 1里程正常 2接近下限
	/**
	 * Created eagerly, so getImInfoEntrance returns an object unless a caller sets null.
	 * ImInfoEntrance is an inner class, so this instance is bound to this Order.
	 */
	private ImInfoEntrance imInfoEntrance = new ImInfoEntrance();
	private String remark;
	/**
	 * 订单类型，7为日租订单
	 */
	private int orderType;
	/**
	 * 预约时间
	 */
	private long useTime;
	public String beforeDateStr;
	public int beforeOrAfter;
	/**
	 * The class constants PRE_START, IN_SERVICE, ARRIVED and COMPLETE give names to 0, 1, 2 and 6.
	 * Nothing here checks that a stored value is one of them.
	 */
	private int orderStatus;
	private String formatDate;
	private int orderHours;
	private String extraRemark;
	private String hideMobile;
	private String customerName;
	private String customerMobile;
	private String bindPhone;
	/**
	 * 起点地址
	 */
	private String startLocation;
	/**
	 * 详细地址
	 */
	private String startLocationDetail;
	/**
	 * 起点城市
	 */
	private String startDistrict;
	/**
	 * 起点城市编码
	 */
	private String startCityCode;
	private String startPoiId;
	/**
	 * 终点地址
	 */
	private String endLocation;
	private String estimateDateStr;
	private long orderBaoCheDistance;
	private String flightNo;
	private String startBillTime;
	private String useTimeFormat;
	private ServiceRemarkDTO serviceRemarkDTO;

	//相同目的地司机数
	public int displayOrigin;

	private int orderLabel;

	private List<OrderProductBean> orderProductList;

	/**
	 * 订单分成比例
	 */
	private Double orderProfitFee;

	/**
	 * Returns the share as a fraction in (0, 1]. A null, zero, negative or above-1 value is
	 * replaced by 1.0, and that replacement is stored back into the field, so the first read can
	 * change state. For example, 0.8 comes back as 0.8, while 1.5 or null come back, and stay, as
	 * 1.0.
	 */
	public Double getOrderProfitFee() {
		if (orderProfitFee == null || orderProfitFee <= 0 || orderProfitFee > 1) {
			orderProfitFee = 1.0;
		}
		return orderProfitFee;
	}

	/**
	 * Stores the value as given; the range check happens only when the getter reads it.
	 */
	public void setOrderProfitFee(Double orderProfitFee) {
		this.orderProfitFee = orderProfitFee;
	}

	/**
	 * Returns the same formatDate field as getFormatDate; the two methods differ only in name.
	 */
	public String getFormatDateForRobing() {
		return this.formatDate;
	}

	/**
	 * Builds the labelled stop list for navigation and needs at least three stops: a start, one or
	 * more waypoints and an end. With fewer stops, or a null list, it returns an empty list. With
	 * five stops the names come out as 起点, 途经点1, 途经点2, 途经点3, 终点. The beans are the list's own
	 * objects, renamed in place, and the last one also has its address and coordinates
	 * overwritten.
	 */
	public List<HalfWayBean> getNavHalfWayList() {
		List<HalfWayBean> list = new ArrayList<>();
		int count = halfWayDTOList == null ? 0 : halfWayDTOList.size();
		if (count < 3) {
			return list;
		}
		HalfWayBean start = halfWayDTOList.get(0);
		start.setName("起点");
		list.add(start);

		// Exactly three stops means one waypoint, so it gets no index. With more stops, the loop
		// numbers waypoints from 1 up to count - 2.
		if (count == 3) {
			HalfWayBean mind = halfWayDTOList.get(1);
			mind.setName("途经点");
			list.add(mind);
		} else {
			for (int i = 1; i < count - 1; i++) {
				HalfWayBean mind = halfWayDTOList.get(i);
				mind.setName("途经点" + i);
				list.add(mind);
			}
		}

		// The end point's address and coordinates come from the first originDestinationList entry,
		// not from the stop itself. When that list is empty, getNewDestination returns a blank
		// Destination, so the address becomes 无终点 and both coordinates become 0.
		HalfWayBean endPoint = halfWayDTOList.get(count - 1);
		endPoint.setName("终点");
		endPoint.setAddress(TextUtils.isEmpty(getNewDestination().getEndLocation()) ? "无终点" : getNewDestination().getEndLocation());
		endPoint.setLg(getNewDestination().getEndLg());
		endPoint.setLt(getNewDestination().getEndLt());
		list.add(endPoint);

		return list;
	}


	/**
	 * Labels the same stop objects with short tags: 上 for the first, 途 for each middle one and 下
	 * for the last. A null or empty list gives an empty result. Two stops give only 上 and 下,
	 * because the middle loop runs from 1 to count - 2. This method and getNavHalfWayList both
	 * write names into the shared beans, so the labels reflect whichever ran last. The address and
	 * coordinates written by getNavHalfWayList remain either way.
	 */
	public List<HalfWayBean> getAddressList() {
		List<HalfWayBean> list = new ArrayList<>();
		int count = halfWayDTOList == null ? 0 : halfWayDTOList.size();
		if (count == 0) {
			return list;
		}
		HalfWayBean start = halfWayDTOList.get(0);
		start.setName("上");

		// A single stop returns before the end-point step, so it is named 上, never 下. This branch
		// is the only place that sets isSingleAddress.
		if (halfWayDTOList.size() == 1) {
			start.setSingleAddress(true);
			list.add(start);
			return list;
		}

		list.add(start);

		for (int i = 1; i < count - 1; i++) {
			HalfWayBean mind = halfWayDTOList.get(i);
			mind.setName("途");
			list.add(mind);
		}


		HalfWayBean endPoint = halfWayDTOList.get(count - 1);
		endPoint.setName("下");
		list.add(endPoint);

		return list;
	}


	public String getActivityDriveTemplate() {
		return activityDriveTemplate;
	}

	public void setActivityDriveTemplate(String activityDriveTemplate) {
		this.activityDriveTemplate = activityDriveTemplate;
	}

	public String getActivityTalkTemplate() {
		return activityTalkTemplate;
	}

	public void setActivityTalkTemplate(String activityTalkTemplate) {
		this.activityTalkTemplate = activityTalkTemplate;
	}

	public long getMessageConfirmId() {
		return messageConfirmId;
	}

	public void setMessageConfirmId(long messageConfirmId) {
		this.messageConfirmId = messageConfirmId;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public void setAssignDriver(int assignDriver) {
		this.assignDriver = assignDriver;
	}

	/**
	 * Only the value 1 counts as an assigned driver; 0 and every other value return false.
	 */
	public boolean isAssignDriver() {
		return assignDriver == 1;
	}

	/**
	 * 	抢单状态
	 */
	private int robStatus = ROBSTATUS_WAIT;

	public int getRobStatus() {
		return robStatus;
	}

	public void setRobStatus(int robStatus) {
		this.robStatus = robStatus;
	}

	/**
	 * 业务分类
	 */
	private int bizType = 1;

	/**
	 * Defaults to 1 for an Order built by either constructor.
	 */
	public int getBizType() {
		return bizType;
	}

	public void setBizType(int bizType) {
		this.bizType = bizType;
	}

	/**
	 * Stored in milliseconds but returned in whole seconds by integer division, so 1999 ms reads
	 * as 1 and anything below 1000 ms reads as 0. This puts it in the same unit as freeWaitTime:
	 * 120000 ms against a freeWaitTime of 300 leaves 180 seconds.
	 */
	public long getCurrentWaitTime() {
		//后台此处为毫秒，司机端为秒
		return currentWaitTime / 1000;
	}

	/**
	 * Expects milliseconds; a value given in seconds would make the getter return one thousandth
	 * of the intended wait.
	 */
	public void setCurrentWaitTime(long currentWaitTime) {
		this.currentWaitTime = currentWaitTime;
	}

	public long getArrivedDate() {
		return arrivedDate;
	}

	public void setArrivedDate(long arrivedDate) {
		this.arrivedDate = arrivedDate;
	}

	public int getFreeWaitTime() {
		return freeWaitTime;
	}

	public void setFreeWaitTime(int freeWaitTime) {
		this.freeWaitTime = freeWaitTime;
	}

	public boolean isDrvingWaitOpen() {
		return drvingWaitOpen;
	}

	public void setDrvingWaitOpen(boolean drvingWaitOpen) {
		this.drvingWaitOpen = drvingWaitOpen;
	}

	public double getEstimateDistance() {
		return estimateDistance;
	}

	public void setEstimateDistance(double estimateDistance) {
		this.estimateDistance = estimateDistance;
	}

	public int getCrossCityFlag() {
		return crossCityFlag;
	}

	public void setCrossCityFlag(int crossCityFlag) {
		this.crossCityFlag = crossCityFlag;
	}

	public List<Destination> getDestinationList() {
		return destinationList;
	}

	public void setDestinationList(List<Destination> destinationList) {
		this.destinationList = destinationList;
	}

	public String getWhoName() {
		return whoName;
	}

	public void setWhoName(String whoName) {
		this.whoName = whoName;
	}

	public String getWhoTel() {
		return whoTel;
	}

	public void setWhoTel(String whoTel) {
		this.whoTel = whoTel;
	}

	public double getStartLg() {
		return startLg;
	}

	public void setStartLg(double startLg) {
		this.startLg = startLg;
	}

	public double getStartLt() {
		return startLt;
	}

	public void setStartLt(double startLt) {
		this.startLt = startLt;
	}

	public double getEndLg() {
		return endLg;
	}

	public void setEndLg(double endLg) {
		this.endLg = endLg;
	}

	public double getEndLt() {
		return endLt;
	}

	public void setEndLt(double endLt) {
		this.endLt = endLt;
	}

	public String getEndLocation() {
		return endLocation;
	}

	public void setEndLocation(String endLocation) {
		this.endLocation = endLocation;
	}

	public int getIsCallForOthers() {
		return isCallForOthers;
	}

	public void setIsCallForOthers(int isCallForOthers) {
		this.isCallForOthers = isCallForOthers;
	}

	/**
	 * Reads the current driver's service type from DriverPrefs on every call and returns true
	 * whenever it differs from this order's serviceType. The result therefore depends on stored
	 * driver info as well as on this order.
	 */
	public boolean isUpgrade() {
		return DriverPrefs.getDriverInfo().getServiceType() != serviceType;
	}

	/**
	 * 获取航班延误情况
	 * 1 航班号未知，包含无航班号订单
	 * 2 飞机已到达，开始按单计费
	 * 3 预计航班延误
	 */
	public int getFlightArrived() {
		return flightArrived;
	}

	public void setFlightArrived(int flightArrived) {
		this.flightArrived = flightArrived;
	}

	public int getFlightChangeFlag() {
		return flightChangeFlag;
	}

	public void setFlightChangeFlag(int flightChangeFlag) {
		this.flightChangeFlag = flightChangeFlag;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}


	public void setCustomerTag(List<String> tags) {
		this.customerTag = tags;
	}

	public List<String> getCustomerTag() {
		return this.customerTag;
	}

	public void setIsSameWayOrder(int isSameWayOrder) {
		this.isSameWayOrder = isSameWayOrder;
	}

	public int getIsSameWayOrder() {
		return this.isSameWayOrder;
	}

	public List<String> getCustomNames() {
		return this.customNames;
	}

	public void setCustomNames(List<String> names) {
		this.customNames = names;
	}

	public String getChangeDispatchUrged() {
		return this.changeDispatchUrged;
	}

	public void setChangeDispatchUrged(String changeDispatchUrged) {
		this.changeDispatchUrged = changeDispatchUrged;
	}


	public String getFltNo() {
		return fltNo;
	}

	public void setFltNo(String fltNo) {
		this.fltNo = fltNo;
	}

	public boolean isRentOrder() {
		return orderType == 7;
	}

	/**
	 * Boxes the int field into an Integer. The setter unboxes its argument, so setOrderType(null)
	 * throws NullPointerException, and an order whose type was never set reads 0, not null.
	 */
	public Integer getOrderType() {
		return orderType;
	}

	public void setOrderType(Integer orderType) {
		this.orderType = orderType;
	}

	public int getQrcodePay() {
		return qrcodePay;
	}

	public void setQrcodePay(int qrcodePay) {
		this.qrcodePay = qrcodePay;
	}

	public int getIsRelayOrder() {
		return isRelayOrder;
	}

	public void setIsRelayOrder(int isRelayOrder) {
		this.isRelayOrder = isRelayOrder;
	}

	public int getDistanceStatus() {
		return distanceStatus;
	}

	public void setDistanceStatus(int distanceStatus) {
		this.distanceStatus = distanceStatus;
	}

	public ImInfoEntrance getImInfoEntrance() {
		return imInfoEntrance;
	}

	public void setImInfoEntrance(ImInfoEntrance imInfoEntrance) {
		this.imInfoEntrance = imInfoEntrance;
	}


	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getHideMobile() {
		return hideMobile;
	}

	public void setHideMobile(String hideMobile1) {
		this.hideMobile = hideMobile1;
	}

	public String getCustomerName() {
		return customerName;
	}

	/**
	 * Writes customerName only. The parameter shares its name with the separate whoName field,
	 * which this method leaves unchanged.
	 */
	public void setCustomerName(String whoName) {
		this.customerName = whoName;
	}

	public String getCustomerMobile() {
		return customerMobile;
	}

	public void setCustomerMobile(String customerMobile) {
		this.customerMobile = customerMobile;
	}

	public long getCustomerNo() {
		return customerNo;
	}

	public void setCustomerNo(long customerNo) {
		this.customerNo = customerNo;
	}

	public String getBindPhone() {
		return bindPhone;
	}

	public void setBindPhone(String bindPhone) {
		this.bindPhone = bindPhone;
	}

	/**
	 * Order-level flag, separate from imCanTalk and from the canTalk inside ImInfoEntrance;
	 * setting one does not change the others.
	 */
	public boolean isCanTalk() {
		return canTalk;
	}

	public void setCanTalk(boolean canTalk) {
		this.canTalk = canTalk;
	}


	public boolean isImCanTalk() {
		return imCanTalk;
	}

	public void setImCanTalk(boolean imCanTalk) {
		this.imCanTalk = imCanTalk;
	}

	public String getPassengerInfo() {
		return passengerInfo;
	}

	public void setPassengerInfo(String passengerInfo1) {
		this.passengerInfo = passengerInfo1;
	}

	private boolean canTalk;
	private boolean imCanTalk;

	private String passengerInfo;

	public String getFormatDate() {
		return formatDate;
	}

	public void setFormatDate(String formatDate) {
		this.formatDate = formatDate;
	}

	public String getColourValue() {
		return colourValue;
	}

	public void setColourValue(String colourValue) {
		this.colourValue = colourValue;
	}

	public int getShowCSTime() {
		return showCSTime;
	}

	public void setShowCSTime(int showCSTime) {
		this.showCSTime = showCSTime;
	}

	public int getUploadFlag() {
		return uploadFlag;
	}

	public void setUploadFlag(int uploadFlag) {
		this.uploadFlag = uploadFlag;
	}

	public int getUseTimeChangeFlag() {
		return useTimeChangeFlag;
	}

	public void setUseTimeChangeFlag(int useTimeChangeFlag) {
		this.useTimeChangeFlag = useTimeChangeFlag;
	}

	public String getTextBroadcast() {
		return textBroadcast;
	}

	public void setTextBroadcast(String textBroadcast) {
		this.textBroadcast = textBroadcast;
	}

	/**
	 * Returns the live list, not a copy, so a caller adding to it changes this order. The list
	 * starts empty, but setTips can replace it with null.
	 */
	public List<String> getTips() {
		return tips;
	}

	public void setTips(List<String> tips) {
		this.tips = tips;
	}

	public long getDispatchTime() {
		return dispatchTime;
	}

	public void setDispatchTime(long dispatchTime) {
		this.dispatchTime = dispatchTime;
	}

	public String getBufferTime() {
		return bufferTime;
	}

	public void setBufferTime(String bufferTime) {
		this.bufferTime = bufferTime;
	}

	public int getCheckPhoneFlag() {
		return checkPhoneFlag;
	}

	public void setCheckPhoneFlag(int checkPhoneFlag) {
		this.checkPhoneFlag = checkPhoneFlag;
	}

	private String operatorPhone;

	public String getOperatorPhone() {
		return operatorPhone;
	}

	public void setOperatorPhone(String operatorPhone) {
		this.operatorPhone = operatorPhone;
	}

	public List<Destination> getOriginDestinationList() {
		return originDestinationList;
	}

	public void setOriginDestinationList(List<Destination> originDestinationList) {
		this.originDestinationList = originDestinationList;
	}

	/**
	 * Non-static inner class: each Destination holds a reference to the Order that created it and
	 * must be built from an instance, as order.new Destination(). Serializing a Destination also
	 * writes that enclosing Order. Its status comment lists the same 0, 1, 2 and 6 codes as the
	 * order constants, plus -1.
	 */
	public class Destination implements Serializable {
		private long destinationNo;
		private int status;//订单状态 0:未开单  1 :开始接单  2 :开始服务或到达用车点  6:订单完成 -1 已取消订单
		private String whoName;
		private String whoTel;
		private String endLocation;
		private String endLocationDetail;
		private String endPoiId;
		//用车终点经纬度
		private double endLg;
		private double endLt;

		public long getDestinationNo() {
			return destinationNo;
		}

		public void setDestinationNo(long destinationNo) {
			this.destinationNo = destinationNo;
		}

		public int getStatus() {
			return status;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public String getWhoName() {
			return whoName;
		}

		public void setWhoName(String whoName) {
			this.whoName = whoName;
		}

		public String getWhoTel() {
			return whoTel;
		}

		public void setWhoTel(String whoTel) {
			this.whoTel = whoTel;
		}

		public String getEndLocation() {
			return endLocation;
		}

		public String getEndLocationDetail() {
			return endLocationDetail;
		}

		public void setEndLocationDetail(String endLocationDetail) {
			this.endLocationDetail = endLocationDetail;
		}

		public void setEndLocation(String endLocation) {
			this.endLocation = endLocation;
		}

		public String getEndPoiId() {
			return endPoiId;
		}

		public void setEndPoiId(String endPoiId) {
			this.endPoiId = endPoiId;
		}

		public double getEndLg() {
			return endLg;
		}

		public void setEndLg(double endLg) {
			this.endLg = endLg;
		}

		public double getEndLt() {
			return endLt;
		}

		public void setEndLt(double endLt) {
			this.endLt = endLt;
		}

		/**
		 * A second integer kept apart from status; nothing in this class relates the two.
		 */
		private int destinationStatus;
		private String cityName;
		private String cityCode;

		public int getDestinationStatus() {
			return destinationStatus;
		}

		public void setDestinationStatus(int destinationStatus) {
			this.destinationStatus = destinationStatus;
		}

		public String getCityName() {
			return cityName;
		}

		public void setCityName(String cityName) {
			this.cityName = cityName;
		}

		public String getCityCode() {
			return cityCode;
		}

		public void setCityCode(String cityCode) {
			this.cityCode = cityCode;
		}
	}


	public int getDisplayOrigin() {
		return displayOrigin;
	}

	public void setDisplayOrigin(int displayOrigin) {
		this.displayOrigin = displayOrigin;
	}

	public int getLineType() {
		return lineType;
	}

	public void setLineType(int lineType) {
		this.lineType = lineType;
	}

	public int getIsChangeOrder() {
		return isChangeOrder;
	}

	public void setIsChangeOrder(int isChangeOrder) {
		this.isChangeOrder = isChangeOrder;
	}

	public int getRelayOrder() {
		return relayOrder;
	}

	public void setRelayOrder(int relayOrder) {
		this.relayOrder = relayOrder;
	}

	/**
	 * True only when priorityContact is 2. The field has no getter, so this boolean is the only
	 * way to read it.
	 */
	public boolean isPriorityContactRider() {
		return priorityContact == 2;
	}

	public void setPriorityContact(int priorityContact) {
		this.priorityContact = priorityContact;
	}

	public String getOperatorRemark() {
		return operatorRemark;
	}

	public void setOperatorRemark(String operatorRemark) {
		this.operatorRemark = operatorRemark;
	}

	private String operatorRemark;

	public int getEndPointChangeFlag() {
		return endPointChangeFlag;
	}

	public void setEndPointChangeFlag(int endPointChangeFlag) {
		this.endPointChangeFlag = endPointChangeFlag;
	}

	public int getOrderHours() {
		return orderHours;
	}

	public void setOrderHours(int orderHours) {
		this.orderHours = orderHours;
	}

	public String getExtraRemark() {
		return extraRemark;
	}

	public void setExtraRemark(String extraRemark) {
		this.extraRemark = extraRemark;
	}

	public int getStartPointChangeFlag() {
		return startPointChangeFlag;
	}

	public void setStartPointChangeFlag(int startPointChangeFlag) {
		this.startPointChangeFlag = startPointChangeFlag;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public List<OrderProductBean> getOrderProductList() {
		return orderProductList;
	}

	public void setOrderProductList(List<OrderProductBean> orderProduct) {
		this.orderProductList = orderProduct;
	}

	public String orderServicingChannelTip;
	public String orderBillingChannelTip;
	public String orderWaitServiceChannelTip;

	public int getServiceType() {
		return serviceType;
	}

	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}

	public String getServiceTypeDesc() {
		return serviceTypeDesc;
	}

	public void setServiceTypeDesc(String serviceTypeDesc) {
		this.serviceTypeDesc = serviceTypeDesc;
	}

	public int getMemberLevel() {
		return memberLevel;
	}

	public void setMemberLevel(int memberLevel) {
		this.memberLevel = memberLevel;
	}

	public String getMemberLevelDesc() {
		return memberLevelDesc;
	}

	public void setMemberLevelDesc(String memberLevelDesc) {
		this.memberLevelDesc = memberLevelDesc;
	}

	/**
	 * Kept separately from memberLevelDesc; neither string is derived from memberLevel here.
	 */
	public String getMemberLevelName() {
		return memberLevelName;
	}

	public void setMemberLevelName(String memberLevelName) {
		this.memberLevelName = memberLevelName;
	}

	public String getOrderBillingChannelTip() {
		return orderBillingChannelTip;
	}

	public void setOrderBillingChannelTip(String orderBillingChannelTip) {
		this.orderBillingChannelTip = orderBillingChannelTip;
	}

	public String getOrderServicingChannelTip() {
		return orderServicingChannelTip;
	}

	public void setOrderServicingChannelTip(String orderServicingChannelTip) {
		this.orderServicingChannelTip = orderServicingChannelTip;
	}

	public String getOrderWaitServiceChannelTip() {
		return orderWaitServiceChannelTip;
	}

	public void setOrderWaitServiceChannelTip(String orderWaitServiceChannelTip) {
		this.orderWaitServiceChannelTip = orderWaitServiceChannelTip;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	/**
	 * Boxed Long, so it is null when unset, unlike the primitive ids, which default to 0. Unboxing
	 * it into a long without a null check throws NullPointerException.
	 */
	public Long getChannelId() {
		return channelId;
	}

	public void setChannelId(Long channelId) {
		this.channelId = channelId;
	}

	/**
	 * Held as a byte, so only -128 to 127 fit; an int cast to byte before calling the setter keeps
	 * only its low eight bits.
	 */
	public byte getBroadcastDistrict() {
		return broadcastDistrict;
	}

	public void setBroadcastDistrict(byte broadcastDistrict) {
		this.broadcastDistrict = broadcastDistrict;
	}

	public String getOriginDesc() {
		return originDesc;
	}

	public void setOriginDesc(String originDesc) {
		this.originDesc = originDesc;
	}

	public String getDriverTotalFee() {
		return driverTotalFee;
	}

	public void setDriverTotalFee(String driverTotalFee) {
		this.driverTotalFee = driverTotalFee;
	}

	public long getDriverNo() {
		return driverNo;
	}

	public void setDriverNo(long driverNo) {
		this.driverNo = driverNo;
	}

	/**
	 * Trims leading and trailing whitespace on read when the remark is non-empty, while the stored
	 * value keeps its spaces. null and "" come back unchanged. A remark of only spaces is not
	 * empty to TextUtils.isEmpty, so it trims to "".
	 */
	public String getDriverRemark() {
		if (!TextUtils.isEmpty(driverRemark)) {
			return driverRemark.trim();
		}
		return driverRemark;
	}

	public void setDriverRemark(String driverRemark) {
		this.driverRemark = driverRemark;
	}

	public long getOrderBaoCheDistance() {
		return orderBaoCheDistance;
	}

	public void setOrderBaoCheDistance(long orderBaoCheDistance) {
		this.orderBaoCheDistance = orderBaoCheDistance;
	}

	public String getEstimateDateStr() {
		return estimateDateStr;
	}

	public void setEstimateDateStr(String estimateDateStr) {
		this.estimateDateStr = estimateDateStr;
	}

	public double getEstimatePrice() {
		return estimatePrice;
	}

	public void setEstimatePrice(double estimatePrice) {
		this.estimatePrice = estimatePrice;
	}

	public String getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	public long getOrderNo() {
		return orderNo;
	}

	/**
	 * Changes identity: equals and hashCode follow the new number from then on.
	 */
	public void setOrderNo(long orderNo) {
		this.orderNo = orderNo;
	}

	public int getOrderLabel() {
		return orderLabel;
	}

	public void setOrderLabel(int orderLabel) {
		this.orderLabel = orderLabel;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public boolean isWaitingFeeSwitch() {
		return waitingFeeSwitch;
	}

	public void setWaitingFeeSwitch(boolean waitingFeeSwitch) {
		this.waitingFeeSwitch = waitingFeeSwitch;
	}

	public String getStartLocation() {
		return startLocation;
	}

	public void setStartLocation(String startLocation) {
		this.startLocation = startLocation;
	}

	public String getStartLocationDetail() {
		return startLocationDetail;
	}

	public void setStartLocationDetail(String startLocationDetail) {
		this.startLocationDetail = startLocationDetail;
	}

	public String getStartDistrict() {
		return startDistrict;
	}

	public void setStartDistrict(String startDistrict) {
		this.startDistrict = startDistrict;
	}

	public String getStartCityCode() {
		return startCityCode;
	}

	public void setStartCityCode(String startCityCode) {
		this.startCityCode = startCityCode;
	}

	public String getStartPoiId() {
		return startPoiId;
	}

	public void setStartPoiId(String startPoiId) {
		this.startPoiId = startPoiId;
	}

	public String getStartBillTime() {
		return startBillTime;
	}

	public void setStartBillTime(String startBillTime) {
		this.startBillTime = startBillTime;
	}

	public String getUseTimeFormat() {
		return useTimeFormat;
	}

	public void setUseTimeFormat(String useTimeFormat) {
		this.useTimeFormat = useTimeFormat;
	}

	public String getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

	private String rejectReason;//被驳回的原因

	public String getBeforeDateStr() {
		return beforeDateStr;
	}

	public void setBeforeDateStr(String beforeDateStr) {
		this.beforeDateStr = beforeDateStr;
	}

	public int getBeforeOrAfter() {
		return beforeOrAfter;
	}

	public void setBeforeOrAfter(int beforeOrAfter) {
		this.beforeOrAfter = beforeOrAfter;
	}


	/**
	 * One stop in halfWayDTOList. The label helpers overwrite name, and for the last stop
	 * getNavHalfWayList also rewrites address, lg and lt. Like Destination, it is a non-static
	 * inner class tied to its Order.
	 */
	public class HalfWayBean implements Serializable {
		private String name;// 描述
		private String address;//单个地址
		private String url;// 图标
		private String remark;// 备注
		/**
		 * getAddressList sets this flag when the whole stop list holds exactly one entry.
		 */
		private boolean isSingleAddress;//只有一个途经点
		private String poiId;
		private double lg;
		private double lt;


		public String getPoiId() {
			return poiId;
		}

		public void setPoiId(String poiId) {
			this.poiId = poiId;
		}

		public boolean isSingleAddress() {
			return isSingleAddress;
		}

		public void setSingleAddress(boolean singleAddress) {
			isSingleAddress = singleAddress;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}


		public double getLg() {
			return lg;
		}

		public void setLg(double lg) {
			this.lg = lg;
		}

		public double getLt() {
			return lt;
		}

		public void setLt(double lt) {
			this.lt = lt;
		}
	}

	/**
	 * Returns the raw list, which may be null. Its names are whatever a label helper last wrote,
	 * or the incoming values if neither helper has run.
	 */
	public List<HalfWayBean> getHalfWayDTOList() {
		return halfWayDTOList;
	}

	public void setHalfWayDTOList(List<HalfWayBean> halfWayDTOList) {
		this.halfWayDTOList = halfWayDTOList;
	}

	public ServiceRemarkDTO getServiceRemarkDTO() {
		return serviceRemarkDTO;
	}

	public void setServiceRemarkDTO(ServiceRemarkDTO serviceRemarkDTO) {
		this.serviceRemarkDTO = serviceRemarkDTO;
	}

	public long getUseTime() {
		return useTime;
	}

	public void setUseTime(long useTime) {
		this.useTime = useTime;
	}

	public String getUseDateStr() {
		return useDateStr;
	}

	public void setUseDateStr(String useDateStr) {
		this.useDateStr = useDateStr;
	}

	private String useDateStr;

	/**
	 * Turns the stored int into a boolean that is true only for 1, and getSoundAuth below follows
	 * the same rule. Both setters take the int form.
	 */
	public boolean getPhoneContactFlag() {
		return phoneContactFlag == 1;
	}

	public void setPhoneContactFlag(int phoneContactFlag) {
		this.phoneContactFlag = phoneContactFlag;
	}

	public boolean getSoundAuth() {
		return soundAuth == 1;
	}

	public void setSoundAuth(int soundAuth) {
		this.soundAuth = soundAuth;
	}

	private int phoneContactFlag;
	private int soundAuth;

	private String memberLevelName;


	/**
	 * The fields are package-private, so code in this package can read and write them without the
	 * accessors.
	 */
	public class ImInfoEntrance implements Serializable {
		boolean show;
		boolean canTalk;
		String msg;

		public boolean isShow() {
			return show;
		}

		public void setShow(boolean show) {
			this.show = show;
		}

		public boolean isCanTalk() {
			return canTalk;
		}

		public void setCanTalk(boolean canTalk) {
			this.canTalk = canTalk;
		}

		public String getMsg() {
			return msg;
		}

		public void setMsg(String msg) {
			this.msg = msg;
		}
	}

	public class ServiceRemarkDTO implements Serializable {
		private String customTrip;
		private String companyTrip;
		private String customContent;
		private String companyContent;

		public String getCustomTrip() {
			return customTrip;
		}

		public void setCustomTrip(String customTrip) {
			this.customTrip = customTrip;
		}

		public String getCompanyTrip() {
			return companyTrip;
		}

		public void setCompanyTrip(String companyTrip) {
			this.companyTrip = companyTrip;
		}

		public String getCustomContent() {
			return customContent;
		}

		public void setCustomContent(String customContent) {
			this.customContent = customContent;
		}

		public String getCompanyContent() {
			return companyContent;
		}

		public void setCompanyContent(String companyContent) {
			this.companyContent = companyContent;
		}
	}


	/**
	 * Reads the first entry of destinationList, not originDestinationList. For a null or empty
	 * list it returns a fresh blank Destination that is not added to any list, so values set on it
	 * are not kept by this order.
	 */
	public Destination getOriginDestination() {
		if (null != this.destinationList && this.destinationList.size() > 0) {
			return this.destinationList.get(0);
		}
		return new Destination();
	}

	/**
	 * Reads the first entry of originDestinationList; getNavHalfWayList takes its end point from
	 * here. The blank fallback has a null endLocation and coordinates of 0.
	 */
	public Destination getNewDestination() {
		if (null != this.originDestinationList && this.originDestinationList.size() > 0) {
			return this.originDestinationList.get(0);
		}
		return new Destination();
	}

	/**
	 * 最后一个目的地没有有效经纬度时视为无终点
	 */
	public boolean isNoDestination() {
		List<Destination> destinationList = getDestinationList();
		if (destinationList != null && destinationList.size() != 0) {
			Destination destination = destinationList.get(destinationList.size() - 1);
			// Both coordinates must be nonzero. A last entry with either coordinate at exactly 0.0
			// counts as no destination, as does a null or empty list.
			if (destination.getEndLg() != 0 && destination.getEndLt() != 0) {
				return false;
			}
		}
		return true;
	}

}
