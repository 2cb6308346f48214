/*
 * Sends encrypted GET requests to the server's partner endpoints and decrypts the replies,
 * negotiating the keys it needs on first use. requestString is the full path: if UserInfoBean
 * holds no session key it first runs negotiateSessionKey, then AES-encrypts the caller's
 * parameters under a fresh random key, RSA-encrypts that key with the server's public key, and
 * wraps everything in a DataCipher layer keyed by the session key. requestEncryptedBean is a
 * lighter path that uses only the DataCipher layer and negotiates through fetchSecurityKey
 * instead. Shared state is the UserInfoBean singleton plus the static RSA key pair, which the
 * decrypt helpers need, so negotiateSessionKey must have succeeded in this process before they are
 * called.
 */
package com.solrinor.net;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.solrinor.bean.SolrinorJsonBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.util.AES;
import com.solrinor.util.RSAUtil;
import com.solrinor.util.RandomChar;
import com.solrinor.util.SHA1Util;
import com.solrinor.util.UrlParseHelper;
import com.solrinor.util.UtilParam;

import java.math.BigInteger;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Map;

/**
 * partner开头的网络请求
 */
public class PartnerApi {
	
	private static final String TAG = "g";
	
	/** partner开头的接口处理地址 */
    private static final String partnerSecurity="partnerSecurity.do";
    
    /**
     * Shared RSA helper whose key pair negotiateSessionKey reads; the same instance decrypts every
     * sk value with privateKey.
     */
    public static final RSAUtil rsaUtil = new RSAUtil();
    private static RSAPublicKey publicKey;
    /**
     * Assigned only in negotiateSessionKey, so the decrypt helpers below depend on that
     * negotiation having run in this process.
     */
    public static RSAPrivateKey privateKey;

    /**
     * Read once when the class loads, so the token and tm sent by negotiateSessionKey use this
     * snapshot rather than any later time stored in UserInfoBean.
     */
    private static String initTime = UserInfoBean.getInstance().getTime();
    
    /**
     * Goes through requestJsonBean and requestString, so it gets the full AES/RSA envelope, not
     * the lighter scheme of requestEncryptedBean.
     */
    public static SolrinorJsonBean requestBean(Context context, String uri, Map<String, String> keymap){
    	return requestJsonBean(context, uri, keymap);
    }
    
    /*
     * get方式向服务器请求数据并转换为IthinkJsonBean*/
    public static SolrinorJsonBean requestEncryptedBean(Context context, String uri, Map<String, String> keymap){
    	// fetchSecurityKey returns the 8-character reply prefix, not the stored key, so it is used
    	// only as a success flag and the real session key is re-read from UserInfoBean afterwards.
    	String sessionKey = UserInfoBean.getInstance().getKey();
    	/*如果存储不存在key则根据密钥获取*/
    	if(sessionKey == null || sessionKey.equals("")){
    		/*首次获取为与服务器协商的密钥*/
    		sessionKey = fetchSecurityKey(context);
    		if(sessionKey.equals("")) return null;
    		/*读取有效密钥分割密钥*/
    		sessionKey = UserInfoBean.getInstance().getKey();
    	}
    	
    	String param = "";
    	int index = 0;
    	// Joins entries as key:value pairs separated by '&' in the map's own iteration order, e.g.
    	// {a=1, b=2} gives "a:1&b:2"; keys and values are not escaped, so ':' or '&' inside them
    	// pass through as they are.
    	for (Map.Entry<String, String> entry : keymap.entrySet()) {
    	    if(index == 0){
    	    	param = entry.getKey() + ":" + entry.getValue();
    	    }else{
    	    	param +="&"+ entry.getKey() + ":" + entry.getValue();
    	    }
    	    index++;
    	}
    	
    	// The 4 random characters go out in clear before the ciphertext and are appended to the
    	// session key to form the cipher key, e.g. session key "K" and prefix "abcd" encrypt under
    	// "Kabcd" and send "abcd" plus the ciphertext.
    	String data = RandomChar.getRandomString(4);
    	DataCipher dec = new DataCipher();
		data += dec.encrypt(param, sessionKey+data);
    	String url = UtilParam.YW_prefix + uri + "?data="+data;
    	String result = UrlParseHelper.parseUrlForGzip(context, url);
    	if(result.equals("")){
    		return null;
    	}
		/*处理服务器返回消息*/		
		String serverkey = result.substring(0, 4);/*解析服务器KEY*/					
		DataCipher dec1 = new DataCipher();
		result = dec1.decrypt(result.substring(4), sessionKey+serverkey);
		int length = result.length();
		int splitCount = length / 1000;
		for (int i = 0; i <= splitCount; i++) {
			if((i+1)*1000 > length){
				length = result.length();
			}else{
				length = (i+1)*1000;
			}			
		}
		// Parsed with fastjson straight into the shared response bean.
		return JSON.parseObject(result, SolrinorJsonBean.class);
    }
    
    /*
     * get方式向服务器请求数据并转json更新IthinkJsonBean*/    
    public static SolrinorJsonBean requestJsonBean(Context context, String path, Map<String, String> keymap){
    	   return JSON.parseObject(requestString(context, path, keymap), SolrinorJsonBean.class);
    }
    
    /*
     * get方式向服务器请求数据并返回json*/
    public static String requestString(Context context, String path, Map<String, String> keymap){
    	// Fresh 16-character AES key for this request only; the server receives it RSA-encrypted
    	// as the sk field.
    	String challenge = RandomChar.getRandomString(16); /*生成16位随机数KEY*/
    	String token = UserInfoBean.getInstance().getToken();  /*取令牌*/
    	String tm = UserInfoBean.getInstance().getTime();   /*取时间*/
    	String sessionKey = UserInfoBean.getInstance().getKey(); /*取会话KEY*/

    	/*如果存储不存在key则根据密钥获取*/
    	if(sessionKey == null || sessionKey.equals("")){
    		/*首次获取为与服务器协商的密钥*/
    		sessionKey = negotiateSessionKey(context);
    		if(sessionKey.equals("")) return null;
    		/*读取有效密钥分割密钥*/
    		sessionKey = UserInfoBean.getInstance().getKey();
    	}
		
    	/*处理请求参数*/
    	String br = "";
		// For a "token" entry the caller's value is kept only for partnerRegist and
		// partnerInitPassword, and, when it is not the first entry, also for partnerInit;
		// otherwise the stored token replaces it, e.g. partnerLogin with {token=x} sends "token:"
		// plus the stored token.
		int j = 0;
		for (Map.Entry<String, String> entry : keymap.entrySet()) {
		    if(j == 0){
		    	if(!entry.getKey().equals("token")){
		    		br = entry.getKey() + ":" + entry.getValue();
		    	}else{
		    		if(path.equals(partnerRegist)||path.equals(partnerInitPassword)){
		    			br = entry.getKey() + ":" + entry.getValue();
		    		}else{
		    			br += "token:"+token;
		    		}
		    	}
		    }else{
		    	if(!entry.getKey().equals("token")){
		    		br +="&"+ entry.getKey() + ":" + entry.getValue();
		    	}else{
		    		if(path.equals(partnerRegist)||path.equals(partnerInitPassword)||path.equals(partnerInit)){
		    			br +="&"+ entry.getKey() + ":" + entry.getValue();
		    		}else{
		    			br +="&token:"+token;
		    		}
		    	}
		    }
		    j++;
		}
		
		// These three pairs always follow the caller's parameters; with an empty keymap br is
		// still "", so the body starts "&exp:...&mod:...&mac:...".
		String exp = UserInfoBean.getInstance().getExpLocalPub();	/*取本地公钥Exp*/
		String mod = UserInfoBean.getInstance().getModLocalPub();	/*取本地公钥Mod*/
		String mac = UserInfoBean.getInstance().getMacAddress();	/*取MAC地址*/
		
		br +="&exp:"+exp;
		br +="&mod:"+mod;
		br +="&mac:"+mac;
		
		/*用随机数KEY加密请求参数*/
		String biz = "";
		// If encryption fails, biz stays "" and the request is still sent.
		try {
			biz = AES.Encrypt(br, challenge);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		/*处理本地随机数KEY*/
		String skC = "";
		// The server public key is rebuilt from the hex strings negotiateSessionKey stored (radix
		// 16); if they are missing or malformed the exception is caught and sk is sent empty.
		try {
			RSAUtil rsa1 = new RSAUtil(); 
		    RSAPublicKey rsaPublicKey = rsa1.getRSAPublicKey(new BigInteger(UserInfoBean.getInstance().getModServerPub(), 16), new BigInteger(UserInfoBean.getInstance().getExpServerPub(), 16));
		    byte[] encryptByte = rsa1.encrypt(rsaPublicKey, challenge.getBytes());
		    skC = Base64.encodeToString(encryptByte, Base64.DEFAULT);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		// Outer envelope: biz and sk carry the payload and its key, and cl, cv and pv hold the
		// same values negotiateSessionKey sends; as a HashMap, its join order below is
		// unspecified.
		Map<String, String> keyMap = new HashMap<>(); /*定义详细参数存储集合*/
		keyMap.put("biz", biz);
		keyMap.put("cl", "android");
		keyMap.put("cv", "3.5");
		keyMap.put("pv", "2.0");
		keyMap.put("sk", skC);
		// String concatenation turns a null time into the text "null".
		keyMap.put("tm", tm+"");
		
		String aams="";
    	int index = 0;
    	for (Map.Entry<String, String> entry : keyMap.entrySet()) {
    	    if(index == 0){
    	    	aams = entry.getKey() + ":" + entry.getValue();
    	    }else{
    	    	aams +="&"+ entry.getKey() + ":" + entry.getValue();
    	    }
    	    index++;
    	}
    	
    	// Same 4-character prefix scheme as requestEncryptedBean, keyed by sessionKey + prefix.
    	String data = RandomChar.getRandomString(4);
    	DataCipher dec = new DataCipher();
		data += dec.encrypt(aams, sessionKey+data);
    	
    	String url = UtilParam.YW_prefix + path + "?data="+data;
    	System.out.println("请求地址->"+path);
    	String result = UrlParseHelper.parseUrlForGzip(context, url);
    	if(result.equals("")){
    		return null;
    	}
		/*处理服务器返回消息*/		
		String serverkey = result.substring(0, 4);/*解析服务器KEY*/					
		DataCipher dec1 = new DataCipher();
		result = dec1.decrypt(result.substring(4), sessionKey+serverkey);
		int length = result.length();
		int splitCount = length / 1000;
		for (int i = 0; i <= splitCount; i++) {
			if((i+1)*1000 > length){
				length = result.length();
			}else{
				length = (i+1)*1000;
			}
		}
		System.out.println("服务器返回数据->"+ result.length());
		return result;
    }

    
    /**
     * 协商密钥并返回KEY
     * 
     * @param context 上下文
     */	
    private static String fetchSecurityKey(Context context){
		// Returns "" on any failure, which callers treat as negotiation failed.
		String key = "";
    	try {
    		// No session key exists yet, so the 8 random characters alone are both the clear
    		// prefix and the DataCipher key.
    		String challenge = RandomChar.getRandomString(8);
			String devid = "android";
			String pcode = UserInfoBean.getInstance().getPcode();
			String token = SHA1Util.hex_hmac_sha1("HMAC_SECRET_PLACEHOLDER", devid + pcode);
			
			String str = "id:" + devid + "&pcode:" + pcode + "&token:" + token;
			
			DataCipher dec = new DataCipher();
			String result = UrlParseHelper.parseUrlForGzip(context, UtilParam.YW_prefix + partnerSecurity + "?data=" + challenge + dec.encrypt(str, challenge));
			
			// The reply's first 8 characters are its key; if slicing or decryption throws, the
			// error is ignored and result keeps whatever it held, which is then parsed as it
			// stands.
			String sessionKey = "";
			try {/*获取KEY*/
				/* 如果KEY字符长度不为8位则不设置KEY*/
				sessionKey = result.substring(0, 8);
				
		        DataCipher dec1 = new DataCipher();  
		        result = dec1.decrypt(result.substring(8), sessionKey);
			} catch (Exception e) {
			}
			
			SolrinorJsonBean bean = JSON.parseObject(result.trim(), SolrinorJsonBean.class);
			// Stores the trimmed keyValue as the session key, while the method returns the
			// 8-character prefix, or "" if slicing failed.
			UserInfoBean.getInstance().setKey(bean.getServerBean().getKeyValue().trim());
			key = sessionKey;
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return key;
    }
    
    /**
     * 协商密钥并返回KEY
     * 
     * @param context 上下文
     * @return 服务器返回的会话密钥，空表示失败
     */
    private static String negotiateSessionKey(Context context){
    	String key = "";/*定义本地存储密钥*/
    	
		// The first 16 hex characters of an HMAC over fixed constants, so this key is the same on
		// every call.
		String aesKey = SHA1Util.hex_hmac_sha1("HMAC_SECRET_PLACEHOLDER", "android" + "examplecorp" + "3.5" + "2.0").substring(0, 16);
		
    	String pub = "";
		try {
			// The key pair is kept in the static fields so the sk in this reply and in later
			// replies can be decrypted with privateKey.
			publicKey = rsaUtil.getRSAPublicKey();
			privateKey = rsaUtil.getRSAPrivateKey();			
    		// BigInteger.toByteArray is two's complement, so a value whose top bit is set gains a
    		// leading 0x00 byte and its hex starts with "00"; an exponent of 65537 gives bytes 01
    		// 00 01 and hex "010001".
    		String exp = toHex(publicKey.getPublicExponent().toByteArray());	/*本地公钥Exp*/
    		String mod = toHex(publicKey.getModulus().toByteArray());	/*本地公钥Mod*/
    		String pk = exp + ":" + mod;
    		
    		/*保存本地公钥*/
			UserInfoBean.getInstance().setExpLocalPub(exp);
			UserInfoBean.getInstance().setModLocalPub(mod);
			
    		// The "exp:mod" pair travels AES-encrypted as pk; on failure pub becomes "" and the
    		// negotiation still goes ahead.
    		pub = AES.Encrypt(pk, aesKey);
		} catch (Exception e) {
			e.printStackTrace();
			pub = "";
		}

		try {
			String data = RandomChar.getRandomString(8);
			// Token is an HMAC over cv, the class-load time snapshot, pv and the platform name, in
			// that order.
			String token = SHA1Util.hex_hmac_sha1("HMAC_SECRET_PLACEHOLDER", "3.5" + initTime + "2.0android");
			
	        Map<String, String> keyMap = new HashMap<>();					/*定义详细参数存储集合*/
	        keyMap.put("cl", "android");									/*设备平台类型*/
	        keyMap.put("cv", "3.5");										/*设备版本号*/
	        keyMap.put("pv", "2.0");										/*协议版本号*/
	        keyMap.put("pk", pub);											/*本地密钥交换加密因子*/
	        keyMap.put("tm", initTime+"");									/*与服务器同步时间*/
	        keyMap.put("token", token);										/*令牌*/
	        
	   		String param = "";
			int index = 0;
			for (Map.Entry<String, String> entry : keyMap.entrySet()) {
			    if(index == 0){
			    	param = entry.getKey() + ":" + entry.getValue();
			    }else{
			    	param +="&"+ entry.getKey() + ":" + entry.getValue();
			    }
			    index++;
			}
	        
	    	DataCipher dec = new DataCipher();
			// As in fetchSecurityKey, the 8-character prefix alone keys the request because no
			// session key exists yet.
			data += dec.encrypt(param, data);
	    	String url = UtilParam.YW_prefix + partnerSecurity + "?data="+data;
	    	String result = UrlParseHelper.parseUrlForGzip(context, url);
				
			// The reply's first 8 characters key the rest; failures here are ignored and parsing
			// continues on whatever result holds.
			try {/*获取密钥*/
				/*如果KEY字符长度不为8位则不设置KEY */
				String sessionKey = result.substring(0, 8);
				
		        DataCipher dec1 = new DataCipher();  
		        result = dec1.decrypt(result.substring(8), sessionKey);
			} catch (Exception e) {
			}
			SolrinorJsonBean bean = JSON.parseObject(result.trim(), SolrinorJsonBean.class);
			// Only status OK stores a key; otherwise key stays "" and requestString returns null,
			// and a null bean ends up in the outer catch.
			if(bean.getStatus().equals("OK")){	/*判断状态是否成功*/
        		String sk = bean.getSk();	/*加密后的会话KEY*/
        		String biz = bean.getBiz();
				
				/*解密服务器返回AES密钥*/
		        String challengeBack = new String(rsaUtil.decrypt(privateKey, Base64.decode(sk, Base64.DEFAULT)));
		        SolrinorJsonBean bizbean = null;
		        bizbean = JSON.parseObject(AES.Decrypt(biz, challengeBack).trim(), SolrinorJsonBean.class);
		        
				/*保存处理密钥和公钥*/
		        String keyValue = bizbean.getServerBean().getKeyValue();	/*取出密钥*/
		        String encrypt = bizbean.getServerBean().getPubKey();	/*取出RSA加密因子*/
				String decrypt = AES.Decrypt(encrypt, challengeBack);	/*RSA加密因子解密*/
				// The server key arrives as "exp:mod"; without a ':' the previously stored values
				// stay, and requestString later parses them as hex.
				if(decrypt!=null && decrypt.contains(":")){
			        String exp = decrypt.split(":")[0];
			        String mod = decrypt.split(":")[1];
					UserInfoBean.getInstance().setExpServerPub(exp);
					UserInfoBean.getInstance().setModServerPub(mod);
				}
			    
				UserInfoBean.getInstance().setKey(keyValue);/*保存密钥*/
				key = keyValue;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return key;
    }
    
    /**
     * Each byte is masked with 0xFF to drop sign extension, and single-digit results get a leading
     * 0 (the int 0 concatenates as "0"), e.g. -1 gives "ff" and 5 gives "05"; null or empty input
     * returns null.
     */
    private static String toHex(byte[] byteArray) {
        String hs = "";
        String stmp = "";
        if (byteArray != null && byteArray.length > 0) {
            for (int i = 0; i < byteArray.length; i++) {
                stmp = Integer.toHexString(byteArray[i] & 0XFF);
                hs = hs + (stmp.length() < 2 ? 0 : "") + stmp;
            }
            return hs;
        }
        return null;
    }
    
    /**
     * Recovers the AES key by RSA-decrypting sk with privateKey, decrypts biz and parses it; any
     * exception yields null.
     */
    public static SolrinorJsonBean decryptBean(String biz, String sk){
    	SolrinorJsonBean bizbean = null;
        try {
        	String challengeBack = new String(rsaUtil.decrypt(privateKey, Base64.decode(sk, Base64.DEFAULT)));
			bizbean = JSON.parseObject(AES.Decrypt(biz, challengeBack), SolrinorJsonBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return bizbean;
    }
    
    /**
     * Same key recovery as decryptBean but returns the decrypted text unparsed, or null on
     * failure.
     */
    public static String decryptString(String biz, String sk){
     	String text = null;
        try {
        	String challengeBack = new String(rsaUtil.decrypt(privateKey, Base64.decode(sk, Base64.DEFAULT)));
        	text = AES.Decrypt(biz, challengeBack);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return text;
    }
    
    /**
     * Renames the first "result" to "deviceList", cuts from the ",\n\t\"serverBean\":" marker
     * through the closing "\t}\n}" (end + 4 covers those 4 characters), then appends "\n}" to
     * close the object again.
     */
    public static String decryptDeviceList(String biz, String sk){
     	String text = null;
        try {
        	String challengeBack = new String(rsaUtil.decrypt(privateKey, Base64.decode(sk, Base64.DEFAULT)));
        	text = AES.Decrypt(biz, challengeBack);
        	text = text.replaceFirst("result", "deviceList");
        	// Relies on this exact whitespace; if the marker is absent, substring(-1, ...) throws
        	// and the text is returned renamed but not trimmed.
        	int start = text.indexOf(",\n\t\"serverBean\":");//寻找开始
        	int end = text.indexOf("\t}\n}",start);//寻找结束
        	String juan =text.substring(start, end + 4);/*去除多余内容*/
        	text = text.replace(juan, "");
        	text = text + "\n}";
		} catch (Exception e) {
			e.printStackTrace();
		}
        return text;
    }
    
    /**
     * Same steps as decryptString: RSA-decrypt sk, then AES-decrypt biz, returning null on
     * failure.
     */
    public static String decryptText(String biz, String sk){
     	String text = null;
        try {
        	String challengeBack = new String(rsaUtil.decrypt(privateKey, Base64.decode(sk, Base64.DEFAULT)));
        	text = AES.Decrypt(biz, challengeBack);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return text;
    }
    
    /**
     * Decrypts and parses exactly as decryptBean does, using only biz and sk.
     */
    public static SolrinorJsonBean decryptBeanAlt(String biz, String sk, String sk1){
    	SolrinorJsonBean bizbean = null;
        try {
        	String challengeBack = new String(rsaUtil.decrypt(privateKey, Base64.decode(sk, Base64.DEFAULT)));
			bizbean = JSON.parseObject(AES.Decrypt(biz, challengeBack), SolrinorJsonBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return bizbean;
    }
    
    /**
     * Endpoint names that callers pass as the path or uri argument; each is appended to
     * UtilParam.YW_prefix, and partnerRegist, partnerInitPassword and partnerInit also change how
     * requestString handles the token entry.
     */
    public static final String partnerCheckBind="partnerCheckBind.do";
	public static final String partnerDevList="partnerDevList.do";
	public static final String partnerCurrent="partnerCurrent.do";
	public static final String partnerAddUser="partnerAddUser.do";
	public static final String partnerBindUserList="partnerBindUserList.do";
	public static final String partnerDeleteBindUser="partnerDeleteBindUser.do";
	public static final String partnerDevName="partnerDevName.do";
	public static final String partnerDevRemark="partnerDevRemark.do";
	public static final String partnerSetLed="partnerSetLed.do";	
	public static final String partnerPlayBack="partnerPlayBack.do";
	public static final String partnerVerifyBind="partnerVerifyBind.do";
	public static final String partnerSetVoice="partnerSetVoice.do";
	public static final String partnerCheckBindVoice="partnerCheckBindVoice.do";
	public static final String partnerGetAlarm="partnerGetAlarm.do";
	public static final String partnerCommitApn="partnerCommitApn.do";
	public static final String partnerDeleteAlarm="partnerDeleteAlarm.do";
	public static final String partnerSetAlarm="partnerSetAlarm.do";
	public static final String partnerSetAlarmTime="partnerSetAlarmTime.do";
	public static final String partnerSetOffLine="partnerSetOffLine.do";
	public static final String partnerDeleteDev="partnerDeleteDev.do";	
	public static final String partnerSetAlarmSound="partnerSetAlarmSound.do";
	public static final String partnerSetLocalStore="partnerSetLocalStore.do";	
	public static final String partnerSetLocalStoreQuality="partnerSetLocalStoreQuality.do";
	public static final String partnerDownAlarmVideo="partnerDownAlarmVideo.do";
	public static final String partnerCheckGatewayBind="partnerCheckGatewayBind.do";

	public static final String partnerGetGatewayList="partnerGetGatewayList.do";
	public static final String partnerChangeGatewayName="partnerChangeGatewayName.do";
	public static final String partnerDelGateway="partnerDelGateway.do";
	public static final String partnerSetGatewayAlarm="partnerSetGatewayAlarm.do";
	public static final String partnerSetGatewayAlarmTime="partnerSetGatewayAlarmTime.do";
	public static final String partnerGetTerminalList="partnerGetTerminalList.do";
	public static final String partnerSetTerminalName="partnerSetTerminalName.do";
	public static final String partnerControlTerminal="partnerControlTerminal.do";
	public static final String partnerAddTerminal="partnerAddTerminal.do";
	public static final String partnerDelTerminal="partnerDelTerminal.do";
	public static final String partnerAddTerminalRel="partnerAddTerminalRel.do";
	public static final String partnerDelTerminalRel="partnerDelTerminalRel.do";
	public static final String partnerBindTerminal="partnerBindTerminal.do";
	
	public static final String partnerRegist = "partnerRegist.do";	/*注册*/	
	public static final String partnerLogin = "partnerLogin.do";	/*登录*/
	public static final String partnerSetQuestion = "partnerSetQuestion.do";	/*设置密保*/
	public static final String partnerCheckQuestion = "partnerCheckQuestion.do";	/*验证密保*/
	public static final String partnerUpdateQuestion = "partnerUpdateQuestion.do";	/*修改密保*/
	public static final String partnerInitPassword = "partnerInitPassword.do";		/*初始化密码*/
	public static final String partnerchangePassword = "partnerchangePassword.do";  /*设置新密码*/
	public static final String setAlarmGrade = "partnerSetAlarmGrade.do";          /*设置报警等级*/
	public static final String setFlip = "partnerSetFlip.do";
	public static final String setTime = "partnerSetTime.do";
	public static final String setSeason = "partnerSetSeason.do";
	public static final String setRTSPInfo = "partnerSetRtspInfo.do";    /*设置地址端口*/
	public static final String setSDCardFormat = "partnerSetSDCardFormat.do";
	public static final String partnerInit = "partnerInit.do";
	public static final String partnerCheckSDCardFormat = "partnerCheckSDCardFormat.do";
}
