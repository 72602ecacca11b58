package com.pelratec.common.contract;

/**
 * Model interface
 */

public interface IModel {

}
