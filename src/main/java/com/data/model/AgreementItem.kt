/*
 * One protocol entry from the agreement list: its type and an optional URL.
 */
package com.data.model

class AgreementItem(val protocolType: Int, val protocolUrl: String?)
