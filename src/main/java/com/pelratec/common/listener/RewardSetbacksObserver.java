package com.pelratec.common.listener;

import java.util.Observer;

/**
 * 实时获取奖励观察者
 */

public interface RewardSetbacksObserver extends Observer {

}
