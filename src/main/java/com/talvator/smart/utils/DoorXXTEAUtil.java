/*
 * Derives an eight-character code from a psw array and two random arrays with an XXTEA variant
 * that keeps every step to 8 bits.
 */
package com.talvator.smart.utils;

public class DoorXXTEAUtil {


	
	private static final int DELTA = 0x9e3779b9;//XXTEA 轮常量
	private static final long DELTA2 = 2654435769L; //XXTEA 轮常量（无符号）



	/**
	 * appRandom plus the last three deviceRandom entries form the key, with entries 3..8 XORed
	 * into 0..5, so appRandom needs at least six entries. sum reads psw[1..] as base-100 digits
	 * before encryptTea overwrites psw, e.g. {x, 12, 34} gives 1234. The result joins the last
	 * four characters of re and of re + sum; a shorter string makes substring throw.
	 */
	public static String GetPasswor(int psw[], int deviceRandom[], int appRandom[]) {
        int random[] = new int[appRandom.length + 3];
        int sum = 0;
        int re=0;
        System.arraycopy(appRandom, 0, random, 0, appRandom.length);
        System.arraycopy(deviceRandom, deviceRandom.length - 3, random,
                appRandom.length, 3);
        random[0] ^= random[3];
        random[1] ^= random[4];
        random[2] ^= random[5];
		random[3] ^= random[6];
		random[4] ^= random[7];
		random[5] ^= random[8];
        for (int i = 1; i < psw.length; i++) {
            sum = (int) (sum + psw[i] * Math.pow(100,(psw.length-1-i)));
        }
        int[] resulut = encryptTea(psw, random, psw.length - 1);
        for(int i=0;i<resulut.length;i++){
            re+=( resulut[i]<<(8*(resulut.length-1-i)));
        }
		String re1 = Integer.toString(re);//得到本来的password
        re=re+sum;
		String re2 = Integer.toString(re);
		int re1start = re1.length()-4;
		int re1end = re1.length();
		int re2start = re2.length()-4;
		int re2end = re2.length();
		re1=re1.substring(re1start, re1end);
		re2=re2.substring(re2start, re2end);
		re1+=re2;
		return re1;
    }



	
	/**
	 * 加密方法，每一步结果只保留低 8 位
	 * @param v  要加密的数据
	 * @param k  key值
	 * @param kNum 数据最后一个元素的下标
	 * @return 加密后的数据（即 v 本身）
	 */
	   public  static final int[] encryptTea(int[] v, int[] k,int kNum)
	   {
		    long y, z, sum;
			long  e;
			long rounds;
			int p ;
			// For kNum 3 this is 6 + 52/4 = 19 rounds; the key index (p & 3) ^ e stays in 0..3, so
			// k needs four entries.
			rounds = 6 + 52/(kNum+1);
			sum = 0;
			z = v[kNum];
			do
			{
				sum += DELTA2 ;
				e = (sum >> 2) & 3;
				for (p = 0; p < kNum; p++)
				{
					y = v[p + 1];
					z = v[p] = (int) ((v[p] + (mx(sum, y, z, p, e, k) & 0xFF)) & 0xFF);
				}
				
				
		        y=v[0];
		        z=v[kNum] = (int) ((v[kNum] + (mx(sum, y, z, p, e, k) & 0xFF)) & 0xFF);
			} while (--rounds>0);
			return v;
	   }

	// XXTEA 的混合函数，结果只保留低 8 位
	private static long mx(long sum, long y, long z, int p, long e, int[] k)
	{
		return (z >> 5 ^ y << 2) + (y >> 3 ^ z << 4) ^ (sum ^ y) + (k[(int) (3 & p ^ e)] ^ z) & 0xFF;
	}



}
