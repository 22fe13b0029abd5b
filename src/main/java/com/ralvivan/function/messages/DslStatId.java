/*
 * Forty ids, declared in the same order as DslStatNames.DISPLAY_NAMES and FIELD_KEYS. So ordinal()
 * indexes both arrays, e.g. idAnnexType.ordinal() is 1, which gives "Annex Type".
 */
package com.ralvivan.function.messages;

public enum DslStatId {

	idWhip,

	idAnnexType,

	idStandard,

	idTrelliscoding,

	idConnStandard,

	idMaxDownRate,

	idExpExchSeq,

	idFramingstructure,

	idTxAttenuation_dB,

	idCodingGain,

	idTxBinAdjust,

	idRxBinAdjust,

	idTxStartBin,

	idTxEndBin,

	idRxStartBin,

	idRxEndBin,

	idFastRetrain,

	idEscFastRetrain,

	idMaxBits7binOnRx,

	idBitSwap,

	idDualLatency,

	idPmode,

	idPilotRequest,

	idLastFailedStatus,

	idOperStatus,

	idStartupProgress,

	idACModeitem,

	idACTtrROffset,

	idACPilotRequest,

	idECFdmMode,

	idAutoSRA,

	idAutoSRASec7CRC,

	idAutoSRASec7FEC,

	idAutoSRAUpShftPerd,

	idSRAPwrMgmtMode,

	idAutoSRADnShftPerd,

	idProfile,

	idAdvCapability,

	idUpstreamBitswap,

	idMemoryMode

}
