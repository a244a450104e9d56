/*
 * Carries one order application as a flat record of borrower, income, property, vehicle, insurance
 * and order details, with no behaviour beyond storing and returning values. Every field is private
 * and paired with one getter and one setter that copy the value straight through, so the fields
 * never depend on one another and setters may be called in any order. Nothing checks ranges, nulls
 * or consistency. An unset int or long reads back as 0 and an unset String as null. The class
 * implements Serializable and no field is transient, so the whole record is serialized.
 */
package com.oblanor.investment.bean;

import java.io.Serializable;

/**
 * 订单申请bean
 */

public class OrderApplyBean implements Serializable{

    /**
     * age : 28
     * amount : 100
     * applicationForBorrow : 经营周转
     * avgFlow : 2
     * borrowOrderType : 2
     * businessLength : 10
     * businessLicence : 1
     * carAge : 3
     * carLength : 3
     * carPurchaseMethod : 1
     * channel : 3
     * companyType : 3
     * createDateline : 1433767184000
     * creditRecord : 正常
     * gender : 2
     * hasBusinessAccount : 1
     * hasBusinessLicence : 1
     * hasCar : 1
     * hasFlow : 1
     * hasHouse : 1
     * hasHousingFund : 1
     * hasInsurance : 1
     * hasSocialSecurity : 1
     * highInterest : 2
     * houseAcreage : 300↵
     * houseCity : 白银市
     * houseOwner : 1
     * housePropertyRightsType : 公房
     * houseProvince : 贵州省
     * houseStatus : 使用中
     * housingFundTime : 1年
     * id : 3
     * insuranceAmount : -1
     * insuranceLength : -1
     * isConsiderMortgageCar : 1
     * isConsiderMortgageHouse : 2
     * isMobileCreditLink : 2
     * isMortgageCar : 1
     * isMortgageHouse : 1
     * isenable : 1
     * job : 1
     * length : 长期
     * maritalStatus : 1
     * maxAcceptableServiceRate : 5
     * maxOverdue : 0
     * message : zhongguo
     * monthSalary : 30-80
     * mortgageLength : 12
     * nameIdVerified : 1
     * orderName : 理财产品
     * orderNo : 4d5c8598b5c911e5832240a8f0142813
     * orderType : 5
     * organizationType : 3
     * runTime : 30
     * salaryLength : 2
     * salaryMethod : 1
     * signByFace : 1
     * socialSecurityMethod : 1
     * socialSecurityTime : 1年
     * source : 3
     * status : 100
     * submitDateline : 1433853584000
     * userId : 70
     * userMessage : flowHant1
     * workCity : 合肥市
     * workProvince : 安徽省
     * workTime : 3
     */

    private int age;
    /**
     * Stored as a whole int, so fractional amounts cannot be held. The sample value 100 fits, and
     * nothing here checks its sign or its upper limit.
     */
    private int amount;
    private String applicationForBorrow;
    private int avgFlow;
    private int borrowOrderType;
    private int businessLength;
    private int businessLicence;
    /**
     * Typed String even though the sample above shows a bare 3, so a numeric value must be
     * supplied as text, for example "3".
     */
    private String carAge;
    private int carLength;
    private int carPurchaseMethod;
    private int channel;
    private int companyType;
    /**
     * A long, because the sample values have thirteen digits, far above int's maximum of
     * 2147483647.
     */
    private long createDateline;
    private String creditRecord;
    private int gender;
    /**
     * This and the other has- and is-prefixed fields are ints rather than booleans. The sample
     * uses the values 1 and 2, and nothing here restricts them to those values.
     */
    private int hasBusinessAccount;
    private int hasBusinessLicence;
    private int hasCar;
    private int hasFlow;
    private int hasHouse;
    private int hasHousingFund;
    private int hasInsurance;
    private int hasSocialSecurity;
    private int highInterest;
    /**
     * Kept as text, so any unit or stray characters in the incoming value stay in the string
     * unparsed.
     */
    private String houseAcreage;
    private String houseCity;
    private int houseOwner;
    private String housePropertyRightsType;
    private String houseProvince;
    private String houseStatus;
    private String housingFundTime;
    private int id;
    /**
     * Not listed in the sample comment above. It stays null until setIdNumber is called.
     */
    private String idNumber;
    /**
     * The sample shows -1, and the int type accepts negatives, so a negative value passes through
     * unchanged.
     */
    private int insuranceAmount;
    private int insuranceLength;
    private int isConsiderMortgageCar;
    private int isConsiderMortgageHouse;
    private int isMobileCreditLink;
    private int isMortgageCar;
    private int isMortgageHouse;
    private int isenable;
    private int job;
    private String length;
    private int maritalStatus;
    private int maxAcceptableServiceRate;
    private int maxOverdue;
    private String message;
    private String mobile;
    /**
     * A range such as "30-80" is held as one string. No bounds are split out or parsed here.
     */
    private String monthSalary;
    private int mortgageLength;
    private String name;
    private int nameIdVerified;
    private String orderName;
    private String orderNo;
    /**
     * Typed String while the sample shows a bare 5, so comparisons must be made against text such
     * as "5", not against an int.
     */
    private String orderType;
    private int organizationType;
    private int runTime;
    private int salaryLength;
    private int salaryMethod;
    private int signByFace;
    private int socialSecurityMethod;
    private String socialSecurityTime;
    private int source;
    private int status;
    /**
     * A long for the same reason as createDateline. The sample submit value is larger than the
     * sample create value, but nothing here enforces that order.
     */
    private long submitDateline;
    private int userId;
    private String userMessage;
    private String workCity;
    private String workProvince;
    private int workTime;

    /**
     * Returns 0 when setAge was never called, which cannot be told apart from an explicit age of
     * 0.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Returns 0 for an unset amount, the int default, not a sentinel.
     */
    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getApplicationForBorrow() {
        return applicationForBorrow;
    }

    public void setApplicationForBorrow(String applicationForBorrow) {
        this.applicationForBorrow = applicationForBorrow;
    }

    public int getAvgFlow() {
        return avgFlow;
    }

    public void setAvgFlow(int avgFlow) {
        this.avgFlow = avgFlow;
    }

    public int getBorrowOrderType() {
        return borrowOrderType;
    }

    public void setBorrowOrderType(int borrowOrderType) {
        this.borrowOrderType = borrowOrderType;
    }

    public int getBusinessLength() {
        return businessLength;
    }

    public void setBusinessLength(int businessLength) {
        this.businessLength = businessLength;
    }

    public int getBusinessLicence() {
        return businessLicence;
    }

    public void setBusinessLicence(int businessLicence) {
        this.businessLicence = businessLicence;
    }

    public String getCarAge() {
        return carAge;
    }

    public void setCarAge(String carAge) {
        this.carAge = carAge;
    }

    public int getCarLength() {
        return carLength;
    }

    public void setCarLength(int carLength) {
        this.carLength = carLength;
    }

    public int getCarPurchaseMethod() {
        return carPurchaseMethod;
    }

    public void setCarPurchaseMethod(int carPurchaseMethod) {
        this.carPurchaseMethod = carPurchaseMethod;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    /**
     * Returns the long unchanged. Reading it into an int would truncate thirteen-digit values.
     */
    public long getCreateDateline() {
        return createDateline;
    }

    public void setCreateDateline(long createDateline) {
        this.createDateline = createDateline;
    }

    public String getCreditRecord() {
        return creditRecord;
    }

    public void setCreditRecord(String creditRecord) {
        this.creditRecord = creditRecord;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getHasBusinessAccount() {
        return hasBusinessAccount;
    }

    public void setHasBusinessAccount(int hasBusinessAccount) {
        this.hasBusinessAccount = hasBusinessAccount;
    }

    public int getHasBusinessLicence() {
        return hasBusinessLicence;
    }

    public void setHasBusinessLicence(int hasBusinessLicence) {
        this.hasBusinessLicence = hasBusinessLicence;
    }

    public int getHasCar() {
        return hasCar;
    }

    public void setHasCar(int hasCar) {
        this.hasCar = hasCar;
    }

    public int getHasFlow() {
        return hasFlow;
    }

    public void setHasFlow(int hasFlow) {
        this.hasFlow = hasFlow;
    }

    public int getHasHouse() {
        return hasHouse;
    }

    public void setHasHouse(int hasHouse) {
        this.hasHouse = hasHouse;
    }

    public int getHasHousingFund() {
        return hasHousingFund;
    }

    public void setHasHousingFund(int hasHousingFund) {
        this.hasHousingFund = hasHousingFund;
    }

    public int getHasInsurance() {
        return hasInsurance;
    }

    public void setHasInsurance(int hasInsurance) {
        this.hasInsurance = hasInsurance;
    }

    public int getHasSocialSecurity() {
        return hasSocialSecurity;
    }

    public void setHasSocialSecurity(int hasSocialSecurity) {
        this.hasSocialSecurity = hasSocialSecurity;
    }

    public int getHighInterest() {
        return highInterest;
    }

    public void setHighInterest(int highInterest) {
        this.highInterest = highInterest;
    }

    /**
     * May return null when never set, and any trailing characters in the stored value come back as
     * they went in.
     */
    public String getHouseAcreage() {
        return houseAcreage;
    }

    public void setHouseAcreage(String houseAcreage) {
        this.houseAcreage = houseAcreage;
    }

    public String getHouseCity() {
        return houseCity;
    }

    public void setHouseCity(String houseCity) {
        this.houseCity = houseCity;
    }

    public int getHouseOwner() {
        return houseOwner;
    }

    public void setHouseOwner(int houseOwner) {
        this.houseOwner = houseOwner;
    }

    public String getHousePropertyRightsType() {
        return housePropertyRightsType;
    }

    public void setHousePropertyRightsType(String housePropertyRightsType) {
        this.housePropertyRightsType = housePropertyRightsType;
    }

    public String getHouseProvince() {
        return houseProvince;
    }

    public void setHouseProvince(String houseProvince) {
        this.houseProvince = houseProvince;
    }

    public String getHouseStatus() {
        return houseStatus;
    }

    public void setHouseStatus(String houseStatus) {
        this.houseStatus = houseStatus;
    }

    public String getHousingFundTime() {
        return housingFundTime;
    }

    public void setHousingFundTime(String housingFundTime) {
        this.housingFundTime = housingFundTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns null unless setIdNumber was called, because the sample comment does not include this
     * field.
     */
    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public int getInsuranceAmount() {
        return insuranceAmount;
    }

    /**
     * Stores the argument as given, so a value such as -1 is kept as -1.
     */
    public void setInsuranceAmount(int insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    public int getInsuranceLength() {
        return insuranceLength;
    }

    public void setInsuranceLength(int insuranceLength) {
        this.insuranceLength = insuranceLength;
    }

    public int getIsConsiderMortgageCar() {
        return isConsiderMortgageCar;
    }

    public void setIsConsiderMortgageCar(int isConsiderMortgageCar) {
        this.isConsiderMortgageCar = isConsiderMortgageCar;
    }

    public int getIsConsiderMortgageHouse() {
        return isConsiderMortgageHouse;
    }

    public void setIsConsiderMortgageHouse(int isConsiderMortgageHouse) {
        this.isConsiderMortgageHouse = isConsiderMortgageHouse;
    }

    public int getIsMobileCreditLink() {
        return isMobileCreditLink;
    }

    public void setIsMobileCreditLink(int isMobileCreditLink) {
        this.isMobileCreditLink = isMobileCreditLink;
    }

    public int getIsMortgageCar() {
        return isMortgageCar;
    }

    public void setIsMortgageCar(int isMortgageCar) {
        this.isMortgageCar = isMortgageCar;
    }

    public int getIsMortgageHouse() {
        return isMortgageHouse;
    }

    public void setIsMortgageHouse(int isMortgageHouse) {
        this.isMortgageHouse = isMortgageHouse;
    }

    public int getIsenable() {
        return isenable;
    }

    public void setIsenable(int isenable) {
        this.isenable = isenable;
    }

    public int getJob() {
        return job;
    }

    public void setJob(int job) {
        this.job = job;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public int getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public int getMaxAcceptableServiceRate() {
        return maxAcceptableServiceRate;
    }

    public void setMaxAcceptableServiceRate(int maxAcceptableServiceRate) {
        this.maxAcceptableServiceRate = maxAcceptableServiceRate;
    }

    public int getMaxOverdue() {
        return maxOverdue;
    }

    public void setMaxOverdue(int maxOverdue) {
        this.maxOverdue = maxOverdue;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns null until setMobile is called. The sample comment does not include this field.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMonthSalary() {
        return monthSalary;
    }

    public void setMonthSalary(String monthSalary) {
        this.monthSalary = monthSalary;
    }

    public int getMortgageLength() {
        return mortgageLength;
    }

    public void setMortgageLength(int mortgageLength) {
        this.mortgageLength = mortgageLength;
    }

    /**
     * Returns null until setName is called. This field is also absent from the sample comment.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNameIdVerified() {
        return nameIdVerified;
    }

    public void setNameIdVerified(int nameIdVerified) {
        this.nameIdVerified = nameIdVerified;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Hands back the String as stored. A caller expecting a number must parse it, and parsing
     * fails on null or on non-numeric text.
     */
    public String getOrderType() {
        return orderType;
    }

    /**
     * Accepts any text, including null or the empty string, with no conversion.
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getOrganizationType() {
        return organizationType;
    }

    public void setOrganizationType(int organizationType) {
        this.organizationType = organizationType;
    }

    public int getRunTime() {
        return runTime;
    }

    public void setRunTime(int runTime) {
        this.runTime = runTime;
    }

    public int getSalaryLength() {
        return salaryLength;
    }

    public void setSalaryLength(int salaryLength) {
        this.salaryLength = salaryLength;
    }

    public int getSalaryMethod() {
        return salaryMethod;
    }

    public void setSalaryMethod(int salaryMethod) {
        this.salaryMethod = salaryMethod;
    }

    public int getSignByFace() {
        return signByFace;
    }

    public void setSignByFace(int signByFace) {
        this.signByFace = signByFace;
    }

    public int getSocialSecurityMethod() {
        return socialSecurityMethod;
    }

    public void setSocialSecurityMethod(int socialSecurityMethod) {
        this.socialSecurityMethod = socialSecurityMethod;
    }

    public String getSocialSecurityTime() {
        return socialSecurityTime;
    }

    public void setSocialSecurityTime(String socialSecurityTime) {
        this.socialSecurityTime = socialSecurityTime;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns 0 when the submit time was never set.
     */
    public long getSubmitDateline() {
        return submitDateline;
    }

    public void setSubmitDateline(long submitDateline) {
        this.submitDateline = submitDateline;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public String getWorkCity() {
        return workCity;
    }

    public void setWorkCity(String workCity) {
        this.workCity = workCity;
    }

    public String getWorkProvince() {
        return workProvince;
    }

    public void setWorkProvince(String workProvince) {
        this.workProvince = workProvince;
    }

    public int getWorkTime() {
        return workTime;
    }

    /**
     * The last setter, like all the others, assigns the argument directly and returns nothing.
     */
    public void setWorkTime(int workTime) {
        this.workTime = workTime;
    }
}
