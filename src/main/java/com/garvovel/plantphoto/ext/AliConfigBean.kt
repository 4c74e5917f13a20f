/*
 * Credential and target settings, all nullable: key pair, token, endpoint, bucket and remSec.
 */
package com.garvovel.plantphoto.ext

data class AliConfigBean(
    val stsAccessKeyId: String? = null,
    val stsAccessKeySecret: String? = null,
    val securityToken: String? = null,
    val endpoint: String? = null,
    val bucketName: String? = null,
    val remSec: String? = null
)
