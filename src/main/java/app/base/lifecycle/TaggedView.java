package app.base.lifecycle;

/** 如果要形成某些关联，来进行一些业务逻辑处理以及回调的解耦，可以继承这个TaggedView
 * eg: 传入地址
 */
public interface TaggedView<T> { }
