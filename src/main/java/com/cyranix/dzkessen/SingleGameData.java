/*
 * Holds one player's account, score and connection values as plain strings, set and read through
 * paired accessors that do no checking or conversion. Every field starts as the empty string, so a
 * getter returns "" rather than null until its setter is called. After that it returns null only
 * if null was passed in. Values that look numeric, such as scores, counts and the port, stay as
 * text, so callers must parse them themselves.
 */
package com.cyranix.dzkessen;

public class SingleGameData {
	/**
	 * Each field starts as ""; a later set of "" cannot be told apart from a field that was never
	 * set.
	 */
	private String UserAccount = "";
	private String UserNickName = "";
	private String UserAccountPassword = "";
	private String UserId = "";
	private String UserScore = "";
	private String Coin2Award = "";
	private String CompeteScore = "";
	private String AwardTicketNum = "";
	private String Gender = "";
	private String PhoneRechargePoint = "";
	private String SiteId = "";
	private String ChannelId = "";
	private String LotteryCount = "";
	private String ThirdParty = "";
	/**
	 * Address and port are kept as separate strings, and the port is not range-checked, so "99999"
	 * is stored as given.
	 */
	private String ConnectIP = "";
	private String ConnectPort = "";

	/**
	 * Leaves every field at its empty default.
	 */
	public SingleGameData() {
	}

	public String getAwardTicketNum() {

		return AwardTicketNum;
	}

	public String getChannelId() {

		return ChannelId;
	}

	public String getCoin2Award() {
		return Coin2Award;
	}

	public String getCompeteScore() {
		return CompeteScore;
	}

	public String getConnectIP() {
		return ConnectIP;
	}

	public String getConnectPort() {
		return ConnectPort;
	}

	public String getGender() {
		return Gender;
	}

	public String getLotteryCount() {
		return LotteryCount;
	}

	public String getPhoneRechargePoint() {
		return PhoneRechargePoint;
	}

	public String getSiteId() {
		return SiteId;
	}

	public String getThirdParty() {
		return ThirdParty;
	}

	public String getUserAccount() {
		return UserAccount;
	}

	public String getUserAccountPassword() {
		return UserAccountPassword;
	}

	public String getUserId() {
		return UserId;
	}

	public String getUserNickName() {
		return UserNickName;
	}

	public String getUserScore() {
		return UserScore;
	}

	/**
	 * Each setter stores the given reference as is, with no trimming, parsing or null check.
	 */
	public void setAwardTicketNum(String awardTicketNum) {
		AwardTicketNum = awardTicketNum;
	}

	public void setChannelId(String channelId) {
		ChannelId = channelId;
	}

	public void setCoin2Award(String coin2Award) {
		Coin2Award = coin2Award;
	}

	public void setCompeteScore(String competeScore) {
		CompeteScore = competeScore;
	}

	public void setConnectIP(String connectIP) {
		ConnectIP = connectIP;
	}

	public void setConnectPort(String connectPort) {
		ConnectPort = connectPort;
	}

	public void setGender(String gender) {
		Gender = gender;
	}

	public void setLotteryCount(String lotteryCount) {
		LotteryCount = lotteryCount;
	}

	public void setPhoneRechargePoint(String phoneRechargePoint) {
		PhoneRechargePoint = phoneRechargePoint;
	}

	public void setSiteId(String siteId) {
		SiteId = siteId;
	}

	public void setThirdParty(String thirdParty) {
		ThirdParty = thirdParty;
	}

	public void setUserAccount(String userAccount) {
		UserAccount = userAccount;
	}

	public void setUserAccountPassword(String userAccountPassword) {
		UserAccountPassword = userAccountPassword;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setUserNickName(String userNickName) {
		UserNickName = userNickName;
	}

	public void setUserScore(String userScore) {
		UserScore = userScore;
	}
}
