/*
 * Holds the recognized ID card fields for the front and back sides and decrypts the text fields in
 * place when storeResponse runs. checkResponseValidity accepts every response, so storeResponse is
 * the only processing step. Either side object may be null, and a null side is skipped.
 */
package com.baidu.fsg.ocr.idcard.datamodel;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.fsg.base.armor.RimArmor;
import com.baidu.fsg.base.restnet.beans.IBeanResponse;

import java.io.Serializable;

public class IDCardDetectResponse implements IBeanResponse, Serializable
{
	
	public FrontInfo frontInfo;
	public BackInfo backInfo;
	
	public static class FrontInfo implements Serializable
	{
		/** 姓名 */
		public String name = "";
		/** 性别 */
		public String sex = "";
		/** 国籍 */
		public String nation = "";
		/** 出生年月日 */
		public String birth = "";
		/** 地址 */
		public String address = "";
		/** 身份证号*/
		public String id_card = "";
		/** 身份证图像 */
		public String image = "";
	}
	
	public static class BackInfo implements Serializable
	{
		/** 签发机关 */
		public String sign_org = "";
		/** 有效期信息 */
		public String signdate = "";
		public String expdate = "";
		/** 身份证图像 */
		public String image = "";
	}
	
	@Override
	public boolean checkResponseValidity()
	{
		return true;
	}
	
	@Override
	public void storeResponse(Context context)
	{
		decryptResponseIfPossible();
	}
	
	/**
	 * Each non-empty field is replaced by RimArmor's localDecryptProxy result, and null or empty
	 * fields are left as they are. This must run only once per response, because each call passes
	 * the current values through localDecryptProxy again.
	 */
	private void decryptResponseIfPossible()
	{
		RimArmor rimArmor = RimArmor.getInstance();
		if (this.frontInfo != null)
		{
			// This is a local alias only. The writes below still land in this.frontInfo, because
			// both names refer to the same object.
			FrontInfo frontInfo = this.frontInfo;
			if (!TextUtils.isEmpty(frontInfo.name))
			{
				frontInfo.name = rimArmor.localDecryptProxy(frontInfo.name);
			}
			if (!TextUtils.isEmpty(frontInfo.sex))
			{
				frontInfo.sex = rimArmor.localDecryptProxy(frontInfo.sex);
			}
			if (!TextUtils.isEmpty(frontInfo.nation))
			{
				frontInfo.nation = rimArmor.localDecryptProxy(frontInfo.nation);
			}
			if (!TextUtils.isEmpty(frontInfo.birth))
			{
				frontInfo.birth = rimArmor.localDecryptProxy(frontInfo.birth);
			}
			if (!TextUtils.isEmpty(frontInfo.address))
			{
				frontInfo.address = rimArmor.localDecryptProxy(frontInfo.address);
			}
			if (!TextUtils.isEmpty(frontInfo.id_card))
			{
				frontInfo.id_card = rimArmor.localDecryptProxy(frontInfo.id_card);
			}
		}
		
		if (this.backInfo != null)
		{
			BackInfo backInfo = this.backInfo;
			if (!TextUtils.isEmpty(backInfo.sign_org))
			{
				backInfo.sign_org = rimArmor.localDecryptProxy(backInfo.sign_org);
			}
			if (!TextUtils.isEmpty(backInfo.signdate))
			{
				backInfo.signdate = rimArmor.localDecryptProxy(backInfo.signdate);
			}
			if (!TextUtils.isEmpty(backInfo.expdate))
			{
				backInfo.expdate = rimArmor.localDecryptProxy(backInfo.expdate);
			}
		}
	}
}
