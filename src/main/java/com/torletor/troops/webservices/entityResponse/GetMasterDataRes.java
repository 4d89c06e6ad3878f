/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.torletor.troops.webservices.entityResponse;

public class GetMasterDataRes {
}
