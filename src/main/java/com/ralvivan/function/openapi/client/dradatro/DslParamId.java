/*
 * Identifies DSL config fields by ordinal, which ConfigParser uses as an index into
 * DslFieldNames.keyNames. The constants must therefore stay in that array's order; for example,
 * idStandard has ordinal 2 and selects "Standard".
 */
package com.ralvivan.function.openapi.client.dradatro;

public enum DslParamId {
	idWhip, idAnnexType, idStandard, idTrelliscoding, idConnStandard, idMaxDownRate, idExpExchSeq, idFramingstructure, idTxAttenuation_dB, idCodingGain, idTxBinAdjust, idRxBinAdjust, idTxStartBin, idTxEndBin, idRxStartBin, idRxEndBin, idFastRetrain, idEscFastRetrain, idMaxBits7binOnRx, idBitSwap, idDualLatency, idPmode, idPilotRequest, idLastFailedStatus, idOperStatus, idStartupProgress, idACModeitem, idACTtrROffset, idACPilotRequest, idECFdmMode, idAutoSRA, idAutoSRASec7CRC, idAutoSRASec7FEC, idAutoSRAUpShftPerd, idSRAPwrMgmtMode, idAutoSRADnShftPerd, idProfile, idAdvCapability, idUpstreamBitswap, idMemoryMode

}
