package com.zalrevik.qunina.model.material;

/**
 * 素材库Entity
 */
public class MaterialEntity {

}
