package app.ui.util;

import chain.Chains;
import encoding.fields.ValueEncoder;

public final class ThreeLevelChainSpec implements ValueEncoder {
  public static final ThreeLevelChainSpec INSTANCE = new ThreeLevelChainSpec();

  // Builds the chain once when the class loads; the result is not kept
  static {
    Class<ChainElement> levelOneType = ChainElement.class;
    Class<ChainElement> levelTwoType = ChainElement.class;
    // The chain is nested from the innermost step out: ChainStart(1) is linked, then wrapped at
    // level 2 and level 3, and the outermost link is closed.
    Chains.close(Chains.link(ChainElement.class, Chains.level(Chains.link(levelTwoType, Chains.level(Chains.link(levelOneType, new ChainStart(1)), 2)), 3)));
  }

  @Override
  public final void encode(Object object, Object encoder) {
    // encode never completes normally; every call throws the error built for object.
    throw Chains.error(object);
  }
}
