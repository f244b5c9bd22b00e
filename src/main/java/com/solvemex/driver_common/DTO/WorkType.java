package com.solvemex.driver_common.DTO;

/**
 * Plain int codes 1 to 7. None of them is 0, so an unset int field matches no code.
 */
public interface WorkType {
    int WORK_ON = 1;
    int WORK_OFF = 2;
    int REST_DAY = 3;
    int LEAVE = 4;
    int SMALL_REST = 5;
    int NOT_SCHEDULED = 6;
    int CLOSING = 7;
}
