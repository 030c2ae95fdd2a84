package app.ui.util;

import chain.Chains;
import encoding.fields.ValueEncoder;

public final class OneLevelChainSpec implements ValueEncoder {
  public static final OneLevelChainSpec INSTANCE = new OneLevelChainSpec();

  // Builds the chain once when the class loads; the result is not kept
  static {
    Class<ChainElement> levelOneType = ChainElement.class;
    // ChainStart(1) is linked once, wrapped at level 2, and closed under an outer link.
    Chains.close(Chains.link(ChainElement.class, Chains.level(Chains.link(levelOneType, new ChainStart(1)), 2)));
  }

  @Override
  public final void encode(Object object, Object encoder) {
    throw Chains.error(object);
  }
}
