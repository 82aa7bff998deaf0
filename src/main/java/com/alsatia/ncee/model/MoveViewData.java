package com.alsatia.ncee.model;

/**
 * Description: (拓展练习的数据结构)
 */

public class MoveViewData {
}
