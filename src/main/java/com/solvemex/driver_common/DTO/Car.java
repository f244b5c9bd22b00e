/*
 * A serializable car record holding identity, plate, licence, colour, type, age, price,
 * transmission, mileage and brand. It also keeps status, audit fields for version, times and
 * authors, insurance and operating-permit numbers, ownership, leasing, city code, energy type and
 * carbon rate, with plain accessors and no validation. Fields typed Integer or Double can be null,
 * and unboxing them then throws NullPointerException. Primitive fields default to 0, except
 * serviceType, which starts at 5.
 */
package com.solvemex.driver_common.DTO;

import java.io.Serializable;
import java.util.Date;

public class Car implements Serializable {

	private long carId;

	private String driverLicenseNo;
	private String carNumber;
	private String color;
	/**
	 * Nullable Integer; assigning an unset value to an int throws NullPointerException.
	 */
	private Integer colorIndex;
	/// <summary>
	/// 车辆类型
	/// </summary>
	private String type;
	/**
	 * age and price are nullable wrappers, with the same unboxing rule as colorIndex.
	 */
	private Integer age;
	private Double price;
	private String mode;
	// 里程
	private String driverKm;
	private String brand;
	private Integer currentStatus;
	/// <summary>
	/// 版本号
	/// </summary>
	private Double version;
	/// <summary>
	/// 创建时间
	/// </summary>
	private Date createtime;
	/// <summary>
	/// 最后更新时间
	/// </summary>
	private Date updatetime;
	/// <summary>
	/// 创建人
	/// </summary>
	private String authorCreate;
	/// <summary>
	/// 最后更新人
	/// </summary>
	private String authorUpdate;
	/// <summary>
	/// 保险编号
	/// </summary>
	private String insurance;
	/// <summary>
	/// 营运证
	/// </summary>
	private String busInsurance;
	/// <summary>
	/// 是否自己车辆
	/// </summary>
	private Integer isOwnercar;
	/// <summary>
	/// 租赁公司
	/// </summary>
	private Integer leaseCompany;
	private String cityCode;
	/**
	 * energyType and carbonRate are primitive ints and read 0 when never set.
	 */
	private int energyType;
	private int carbonRate;



	/// <summary>
	/// 司机运营类型
	/// </summary>
	private int serviceType = 5;


	// Constructors

	/** default constructor */
	public Car() {
	}

	/**
	 * Primitive long, so an unset id reads 0.
	 */
	public long getCarId() {
		return this.carId;
	}

	/**
	 * 司机证号
	 */
	public String getDriverLicenseNo() {
		return this.driverLicenseNo;
	}

	/**
	 * 车牌号
	 */
	public String getCarNumber() {
		return this.carNumber;
	}

	/**
	 * 车身颜色
	 */
	public String getColor() {
		return this.color;
	}

	/**
	 * 车身颜色索引
	 */
	public Integer getColorIndex() {
		return this.colorIndex;
	}

	/**
	 * 车辆类型
	 */
	public String getType() {
		return this.type;
	}

	/**
	 * 车龄
	 */
	public Integer getAge() {
		return this.age;
	}

	/**
	 * 车辆购买价格(单位:元)
	 */
	public Double getPrice() {
		return this.price;
	}

	/**
	 * 变速箱(自动、手动)
	 */
	public String getMode() {
		return this.mode;
	}

	/**
	 * 司机公里数
	 */
	public String getDriverKm() {
		return this.driverKm;
	}

	/**
	 * 汽车品牌
	 */
	public String getBrand() {
		return this.brand;
	}

	public void setCarId(long carId) {
		this.carId = carId;
	}

	/**
	 * 司机证号
	 */
	public void setDriverLicenseNo(String driverLicenseNo) {
		this.driverLicenseNo = driverLicenseNo;
	}

	/**
	 * 车牌号
	 */
	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	/**
	 * 车身颜色
	 */
	public void setColor(String color) {
		this.color = color;
	}

	/**
	 * 车身颜色索引
	 */
	public void setColorIndex(Integer colorIndex) {
		this.colorIndex = colorIndex;
	}

	/**
	 * 车辆类型
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 车龄
	 */
	public void setAge(Integer age) {
		this.age = age;
	}

	/**
	 * 车辆购买价格(单位:元)
	 */
	public void setPrice(Double price) {
		this.price = price;
	}

	/**
	 * 变速箱(自动、手动)
	 */
	public void setMode(String mode) {
		this.mode = mode;
	}

	/**
	 * 司机公里数
	 */
	public void setDriverKm(String driverKm) {
		this.driverKm = driverKm;
	}

	/**
	 * 汽车品牌
	 */
	public void setBrand(String brand) {
		this.brand = brand;
	}

	public Integer getCurrentStatus() {
		return currentStatus;
	}

	public void setCurrentStatus(Integer currentStatus) {
		this.currentStatus = currentStatus;
	}


	/// <summary>
	/// 版本号
	/// </summary>
	public Double getVersion() {
		return version;
	}

	public void setVersion(Double version) {
		this.version = version;
	}

	/// <summary>
	/// 最后更新时间
	/// </summary>
	public Date getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(Date updatetime) {
		this.updatetime = updatetime;
	}

	/// <summary>
	/// 创建时间
	/// </summary>
	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	/// <summary>
	/// 创建人
	/// </summary>
	public String getAuthorCreate() {
		return authorCreate;
	}

	public void setAuthorCreate(String authorCreate) {
		this.authorCreate = authorCreate;
	}

	/// <summary>
	/// 最后更新人
	/// </summary>
	public String getAuthorUpdate() {
		return authorUpdate;
	}

	public void setAuthorUpdate(String authorUpdate) {
		this.authorUpdate = authorUpdate;
	}

	/// <summary>
	/// 保险编号
	/// </summary>
	public String getInsurance() {
		return insurance;
	}

	public void setInsurance(String insurance) {
		this.insurance = insurance;
	}

	/// <summary>
	/// 营运证
	/// </summary>
	public String getBusInsurance() {
		return busInsurance;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public int getEnergyType() {
		return energyType;
	}

	public void setEnergyType(int energyType) {
		this.energyType = energyType;
	}

	public int getCarbonRate() {
		return carbonRate;
	}

	public void setCarbonRate(int carbonRate) {
		this.carbonRate = carbonRate;
	}

	/**
	 * Stores the value as given, including null; its getter appears earlier in the class.
	 */
	public void setBusInsurance(String busInsurance) {
		this.busInsurance = busInsurance;
	}


	/// <summary>
	/// 是否自己车辆
	/// </summary>
	public Integer getIsOwnercar() {
		return isOwnercar;
	}

	public void setIsOwnercar(Integer isOwnercar) {
		this.isOwnercar = isOwnercar;
	}

	/// <summary>
	/// 租赁公司
	/// </summary>
	public Integer getLeaseCompany() {
		return leaseCompany;
	}

	public void setLeaseCompany(Integer leaseCompany) {
		this.leaseCompany = leaseCompany;
	}

	public int getServiceType() {
		return serviceType;
	}

	/**
	 * Replaces the default of 5 with any value, with no checks.
	 */
	public void setServiceType(int serviceType) {
		this.serviceType = serviceType;
	}


}
