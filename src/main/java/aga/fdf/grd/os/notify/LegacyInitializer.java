package aga.fdf.grd.os.notify;

import android.content.Context;

/**
 * 旧版初始化接口。
 */
@Deprecated
public interface LegacyInitializer {

  /**
   * 初始化。
   * @param context 上下文
   */
  @Deprecated
  void init(Context context);


  /**
   * 带参数初始化。
   * @param context 上下文
   */
  @Deprecated
  void initWithParams(Context context, int adapterVersion, int downloadUnit);

}
