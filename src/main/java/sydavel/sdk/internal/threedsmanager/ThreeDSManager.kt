package sydavel.sdk.internal.threedsmanager

import sydavel.sdk.internal.threedsmanager.datasource.models.AllowedCert

internal val DEFAULT_ALLOWED_CERTS: Array<AllowedCert> = arrayOf(
    AllowedCert(subject = "4606e363-3ds.sibs.ro", issuer = "Google Trust Services"),
    AllowedCert(subject = "biztonsagikod.raiffeisen.hu", issuer = "Google Trust Services"),
    AllowedCert(subject = "www.secure2gw.ro", issuer = "Google Trust Services"),
    AllowedCert(subject = "monzo.com", issuer = "Google Trust Services"),
)
