/*
 * Mutable holder for one line sample: Attn, Marg and Pwr pairs, current and maximum speeds, error
 * counters, RS correction figures, a speed type, a standard string and a quality code. AssignTo
 * copies a sample into another instance. writeToStream and loadFromStream form a matching
 * big-endian binary format.
 */
package com.galvatia.adsltestdata;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LineData {

	public enum SpeedType {
		stFAST, stINTV
	}

	private double LocalAttn, RemoteAttn;
	private double LocalMarg, RemoteMarg;
	private double LocalPwr, RemotePwr;
	private int UpSpeed, DownSpeed;
	private int MaxUpSpeed, MaxDownSpeed;

	private int FEC, CRC;
	private int FEC_U, CRC_U;
	private int HEC, HEC_U;

	private double UPRSCorr, DOWNRSCorr;
	private double UPRSUnCorr, DOWNRSUnCorr;

	private int lineQuality;

	/**
	 * New samples default to stFAST, which is also what loadFromStream picks for any stored code
	 * other than 2.
	 */
	private SpeedType spType = SpeedType.stFAST;
	private String standard;

	public LineData() {
		super();
	}

	public double getUPRSCorr() {
		return UPRSCorr;
	}

	public void setUPRSCorr(double uPRSCorr) {
		UPRSCorr = uPRSCorr;
	}

	public double getDOWNRSCorr() {
		return DOWNRSCorr;
	}

	public void setDOWNRSCorr(double dOWNRSCorr) {
		DOWNRSCorr = dOWNRSCorr;
	}

	public double getUPRSUnCorr() {
		return UPRSUnCorr;
	}

	public void setUPRSUnCorr(double uPRSUnCorr) {
		UPRSUnCorr = uPRSUnCorr;
	}

	public double getDOWNRSUnCorr() {
		return DOWNRSUnCorr;
	}

	public void setDOWNRSUnCorr(double dOWNRSUnCorr) {
		DOWNRSUnCorr = dOWNRSUnCorr;
	}

	public double getLocalAttn() {
		return LocalAttn;
	}

	public void setLocalAttn(double localAttn) {
		LocalAttn = localAttn;
	}

	public double getRemoteAttn() {
		return RemoteAttn;
	}

	public void setRemoteAttn(double remoteAttn) {
		RemoteAttn = remoteAttn;
	}

	public double getLocalMarg() {
		return LocalMarg;
	}

	public void setLocalMarg(double localMarg) {
		LocalMarg = localMarg;
	}

	public double getRemoteMarg() {
		return RemoteMarg;
	}

	public void setRemoteMarg(double remoteMarg) {
		RemoteMarg = remoteMarg;
	}

	public double getLocalPwr() {
		return LocalPwr;
	}

	public void setLocalPwr(double localPwr) {
		LocalPwr = localPwr;
	}

	public double getRemotePwr() {
		return RemotePwr;
	}

	public void setRemotePwr(double remotePwr) {
		RemotePwr = remotePwr;
	}

	public int getUpSpeed() {
		return UpSpeed;
	}

	public void setUpSpeed(int upSpeed) {
		UpSpeed = upSpeed;
	}

	public int getDownSpeed() {
		return DownSpeed;
	}

	public void setDownSpeed(int downSpeed) {
		DownSpeed = downSpeed;
	}

	public int getMaxUpSpeed() {
		return MaxUpSpeed;
	}

	public void setMaxUpSpeed(int maxUpSpeed) {
		MaxUpSpeed = maxUpSpeed;
	}

	public int getMaxDownSpeed() {
		return MaxDownSpeed;
	}

	public void setMaxDownSpeed(int maxDownSpeed) {
		MaxDownSpeed = maxDownSpeed;
	}

	public int getFEC() {
		return FEC;
	}

	public void setFEC(int fEC) {
		FEC = fEC;
	}

	public int getCRC() {
		return CRC;
	}

	public void setCRC(int cRC) {
		CRC = cRC;
	}

	public int getFEC_U() {
		return FEC_U;
	}

	public void setFEC_U(int fECU) {
		FEC_U = fECU;
	}

	public int getCRC_U() {
		return CRC_U;
	}

	public void setCRC_U(int cRCU) {
		CRC_U = cRCU;
	}

	public int getHEC() {
		return HEC;
	}

	public void setHEC(int hEC) {
		HEC = hEC;
	}

	public int getHEC_U() {
		return HEC_U;
	}

	public void setHEC_U(int hECU) {
		HEC_U = hECU;
	}

	public SpeedType getSpType() {
		return spType;
	}

	public void setSpType(SpeedType spType) {
		this.spType = spType;
	}

	public String getStandard() {
		return standard;
	}

	/**
	 * Any string longer than 10 characters is stored as "ADSL2+", so a 12-character value comes
	 * back as "ADSL2+". A null argument throws NullPointerException from length().
	 */
	public void setStandard(String standard) {
		this.standard = standard;

		if (standard.length() > 10) {
			this.standard = "ADSL2+";
		}
	}

	public int getLineQuality() {
		return lineQuality;
	}

	public void setLineQuality(int lineQuality) {
		this.lineQuality = lineQuality;
	}

	/**
	 * Copies every field except the four RS correction values, which keep the target's own values.
	 * The standard string reference is shared, not re-validated.
	 */
	public void AssignTo(LineData target) {
		target.lineQuality = lineQuality;
		target.LocalAttn = LocalAttn;
		target.RemoteAttn = RemoteAttn;
		target.LocalMarg = LocalMarg;
		target.RemoteMarg = RemoteMarg;
		target.LocalPwr = LocalPwr;
		target.RemotePwr = RemotePwr;
		target.UpSpeed = UpSpeed;
		target.DownSpeed = DownSpeed;
		target.MaxUpSpeed = MaxUpSpeed;
		target.MaxDownSpeed = MaxDownSpeed;

		target.FEC = FEC;
		target.CRC = CRC;
		target.CRC_U = CRC_U;
		target.FEC_U = FEC_U;
		target.HEC = HEC;
		target.HEC_U = HEC_U;

		target.spType = spType;
		target.standard = standard;
	}

	/**
	 * Layout: int quality, six doubles, four speed ints, six counter ints in the order FEC, FEC_U,
	 * CRC, CRC_U, HEC, HEC_U. Then an int speed code (1 fast, 2 interleaved), an int byte length
	 * and the standard's bytes. That totals 100 + length bytes, so "ADSL2+" gives 106. The RS
	 * fields are not written, and the wrapper is flushed but not closed.
	 */
	public void writeToStream(OutputStream os) throws IOException {

		DataOutputStream dos = new DataOutputStream(os);

		dos.writeInt(lineQuality);
		dos.writeDouble(LocalAttn);
		dos.writeDouble(RemoteAttn);
		dos.writeDouble(LocalMarg);
		dos.writeDouble(RemoteMarg);
		dos.writeDouble(LocalPwr);
		dos.writeDouble(RemotePwr);
		dos.writeInt(UpSpeed);
		dos.writeInt(DownSpeed);
		dos.writeInt(MaxUpSpeed);
		dos.writeInt(MaxDownSpeed);

		dos.writeInt(FEC);
		dos.writeInt(FEC_U);
		dos.writeInt(CRC);
		dos.writeInt(CRC_U);
		dos.writeInt(HEC);
		dos.writeInt(HEC_U);
		dos.writeInt(spType == SpeedType.stFAST ? 1 : 2);

		// Uses the platform default charset, which loadFromStream must share. A null standard
		// throws here after the numeric fields are already written.
		byte[] bStd = standard.getBytes();

		dos.writeInt(bStd.length);
		dos.write(bStd);

		dos.flush();
	}

	/**
	 * Must read fields in exactly writeToStream's order. A short stream throws EOFException, and a
	 * negative stored length throws NegativeArraySizeException. The RS fields keep their previous
	 * values.
	 */
	public void loadFromStream(InputStream is) throws IOException {
		DataInputStream dis = new DataInputStream(is);

		setLineQuality(dis.readInt());
		setLocalAttn(dis.readDouble());
		setRemoteAttn(dis.readDouble());
		setLocalMarg(dis.readDouble());
		setRemoteMarg(dis.readDouble());
		setLocalPwr(dis.readDouble());
		setRemotePwr(dis.readDouble());
		setUpSpeed(dis.readInt());
		setDownSpeed(dis.readInt());
		setMaxUpSpeed(dis.readInt());
		setMaxDownSpeed(dis.readInt());

		setFEC(dis.readInt());
		setFEC_U(dis.readInt());
		setCRC(dis.readInt());
		setCRC_U(dis.readInt());
		setHEC(dis.readInt());
		setHEC_U(dis.readInt());
		setSpType(dis.readInt() == 2 ? SpeedType.stINTV : SpeedType.stFAST);

		int len = dis.readInt();
		byte[] bStd = new byte[len];
		dis.readFully(bStd);

		// Passing through setStandard means a stored string over 10 characters loads as "ADSL2+".
		setStandard(new String(bStd));
	}
}
