// Stand-in for the map SDK (com.amap.api), which cannot run here: an input-tip entry; the app only passes lists of them on.
package com.amap.api.services.help;

public class Tip {
}
