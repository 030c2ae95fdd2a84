/*
 * A stateless ValueEncoder singleton whose static block nests Chains.link and Chains.level six
 * times, levels 2 through 7 around a ChainStart(1), then wraps the result in one more link and
 * closes it.
 */
package app.ui.util;

import chain.Chains;
import encoding.fields.ValueEncoder;

public final class SixLevelChainSpec implements ValueEncoder {
  public static final SixLevelChainSpec INSTANCE = new SixLevelChainSpec();

  // Builds the chain once when the class loads; the result is not kept
  static {
    Class<ChainElement> levelOneType = ChainElement.class;
    Class<ChainElement> levelTwoType = ChainElement.class;
    Class<ChainElement> levelThreeType = ChainElement.class;
    Class<ChainElement> levelFourType = ChainElement.class;
    Class<ChainElement> levelFiveType = ChainElement.class;
    Class<ChainElement> levelSixType = ChainElement.class;
    Chains.close(Chains.link(ChainElement.class,
        Chains.level(Chains.link(levelSixType,
        Chains.level(Chains.link(levelFiveType,
        Chains.level(Chains.link(levelFourType,
        Chains.level(Chains.link(levelThreeType, Chains.level(Chains.link(levelTwoType, Chains.level(Chains.link(levelOneType, new ChainStart(1)), 2)), 3)), 4)), 5)), 6)), 7)));
  }

  @Override
  public final void encode(Object object, Object encoder) {
    // No encoding happens: every call throws whatever Chains.error builds for the object.
    throw Chains.error(object);
  }
}
