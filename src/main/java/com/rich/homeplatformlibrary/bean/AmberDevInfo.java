/*
 * Carries a flat set of 23 device and client fields, every one stored as a String, with a getter
 * and a setter for each and a toString that prints them all. Fields such as CPURATE, MEMRATE and
 * APILevel are text as well, so whoever fills or reads them decides any numeric meaning; nothing
 * here parses, checks or defaults a value. The object is filled one setter at a time and is
 * embedded in AmberData, whose toString prints it through this one.
 */
package com.rich.homeplatformlibrary.bean;

public class AmberDevInfo {
    private String AC;
    private String AN;
    /**
     * Stored as text like every other field here, with no conversion to a number.
     */
    private String APILevel;
    private String APN;
    private String AVC;
    private String CLIENTIP;
    private String CPU;
    /**
     * Rate fields take any text, for example "45" or "45%", and it prints unchanged.
     */
    private String CPURATE;
    private String DB;
    private String DM;
    private String IDFA;
    /**
     * IMEI1 and IMEI2, like IMSI1 and IMSI2 below, are separate slots; setting one never fills the
     * other.
     */
    private String IMEI1;
    private String IMEI2;
    private String IMSI1;
    private String IMSI2;
    private String LP;
    private String MEMRATE;
    private String MO;
    private String SDKV;
    private String SN;
    private String SV;
    /**
     * Free text; no time-zone format is enforced.
     */
    private String TIMEZONE;
    private String USECARD;

    public String getAC() {
        return AC;
    }

    public String getAN() {
        return AN;
    }

    public String getAPILevel() {
        return APILevel;
    }

    public String getAPN() {
        return APN;
    }

    public String getAVC() {
        return AVC;
    }

    public String getCLIENTIP() {
        return CLIENTIP;
    }

    public String getCPU() {
        return CPU;
    }

    public String getCPURATE() {
        return CPURATE;
    }

    public String getDB() {
        return DB;
    }

    public String getDM() {
        return DM;
    }

    public String getIDFA() {
        return IDFA;
    }

    public String getIMEI1() {
        return IMEI1;
    }

    public String getIMEI2() {
        return IMEI2;
    }

    public String getIMSI1() {
        return IMSI1;
    }

    public String getIMSI2() {
        return IMSI2;
    }

    public String getLP() {
        return LP;
    }

    public String getMEMRATE() {
        return MEMRATE;
    }

    public String getMO() {
        return MO;
    }

    public String getSDKV() {
        return SDKV;
    }

    public String getSN() {
        return SN;
    }

    public String getSV() {
        return SV;
    }

    public String getTIMEZONE() {
        return TIMEZONE;
    }

    public String getUSECARD() {
        return USECARD;
    }

    public void setAC(String AC) {
        this.AC = AC;
    }

    public void setAN(String AN) {
        this.AN = AN;
    }

    public void setAPILevel(String APILevel) {
        this.APILevel = APILevel;
    }

    public void setAPN(String APN) {
        this.APN = APN;
    }

    public void setAVC(String AVC) {
        this.AVC = AVC;
    }

    public void setCLIENTIP(String CLIENTIP) {
        this.CLIENTIP = CLIENTIP;
    }

    public void setCPU(String CPU) {
        this.CPU = CPU;
    }

    public void setCPURATE(String CPURATE) {
        this.CPURATE = CPURATE;
    }

    public void setDB(String DB) {
        this.DB = DB;
    }

    public void setDM(String DM) {
        this.DM = DM;
    }

    public void setIDFA(String IDFA) {
        this.IDFA = IDFA;
    }

    public void setIMEI1(String IMEI1) {
        this.IMEI1 = IMEI1;
    }

    public void setIMEI2(String IMEI2) {
        this.IMEI2 = IMEI2;
    }

    public void setIMSI1(String IMSI1) {
        this.IMSI1 = IMSI1;
    }

    public void setIMSI2(String IMSI2) {
        this.IMSI2 = IMSI2;
    }

    public void setLP(String LP) {
        this.LP = LP;
    }

    public void setMEMRATE(String MEMRATE) {
        this.MEMRATE = MEMRATE;
    }

    public void setMO(String MO) {
        this.MO = MO;
    }

    public void setSDKV(String SDKV) {
        this.SDKV = SDKV;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public void setSV(String SV) {
        this.SV = SV;
    }

    public void setTIMEZONE(String TIMEZONE) {
        this.TIMEZONE = TIMEZONE;
    }

    public void setUSECARD(String USECARD) {
        this.USECARD = USECARD;
    }

    @Override
    public String toString() {
        return "AmberDevInfo{" +
                "SN='" + SN + '\'' +
                ", DB='" + DB + '\'' +
                ", DM='" + DM + '\'' +
                ", SV='" + SV + '\'' +
                ", AVC='" + AVC + '\'' +
                ", APN='" + APN + '\'' +
                ", AN='" + AN + '\'' +
                ", AC='" + AC + '\'' +
                ", SDKV='" + SDKV + '\'' +
                ", APILevel='" + APILevel + '\'' +
                ", MO='" + MO + '\'' +
                ", LP='" + LP + '\'' +
                ", IDFA='" + IDFA + '\'' +
                ", TIMEZONE='" + TIMEZONE + '\'' +
                ", CPU='" + CPU + '\'' +
                ", CPURATE='" + CPURATE + '\'' +
                ", CLIENTIP='" + CLIENTIP + '\'' +
                ", IMEI2='" + IMEI2 + '\'' +
                ", IMSI2='" + IMSI2 + '\'' +
                ", IMEI1='" + IMEI1 + '\'' +
                ", IMSI1='" + IMSI1 + '\'' +
                ", MEMRATE='" + MEMRATE + '\'' +
                ", USECARD='" + USECARD + '\'' +
                '}';
    }
}
