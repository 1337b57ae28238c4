package com.quanoto.bbzf.api.basemodel;

/**
 * Answer of the advertising query.
 */
public class AdvertisingEntity extends BaseEntity {
}
