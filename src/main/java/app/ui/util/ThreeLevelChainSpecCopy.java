package app.ui.util;

import chain.Chains;
import encoding.fields.ValueEncoder;

public final class ThreeLevelChainSpecCopy implements ValueEncoder {
  public static final ThreeLevelChainSpecCopy INSTANCE = new ThreeLevelChainSpecCopy();

  // Builds the chain once when the class loads; the result is not kept
  static {
    Class<ChainElement> levelOneType = ChainElement.class;
    Class<ChainElement> levelTwoType = ChainElement.class;
    // The nesting matches ThreeLevelChainSpec: ChainStart(1) is wrapped at level 2, then level 3,
    // and the outermost link is closed.
    Chains.close(Chains.link(ChainElement.class, Chains.level(Chains.link(levelTwoType, Chains.level(Chains.link(levelOneType, new ChainStart(1)), 2)), 3)));
  }

  @Override
  public final void encode(Object object, Object encoder) {
    // encode never completes normally; every call throws the error built for object.
    throw Chains.error(object);
  }
}
