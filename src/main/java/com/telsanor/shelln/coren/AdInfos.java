/*
 * Holds one configured ad slot, created by CoreMain.setAdInInfo.
 */
package com.telsanor.shelln.coren;

public class AdInfos {
    public int m_PosId=0;
    public String m_AdPTp="";
    public String m_AdUTp="";
    public String m_AdPara="";
    public int sizeTp=0;
}
