package com.renrovo.divaandroidlib.utils.exo_extension

interface OnManifestParsedListener {
    /**
     * licenseUrl is the Widevine license server named in the manifest, or null when it names none.
     */
    fun onManifestParsed(licenseUrl: String?)
}
