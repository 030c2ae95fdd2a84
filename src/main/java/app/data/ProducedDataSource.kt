/*
 * Adapts a function into a DataProducer: produce passes each request to produceNewData, which must
 * be set first or produce throws NullPointerException.
 */
package app.data

import app.source.DataProducer
import app.source.ProduceRequest

class ProducedDataSource : DataProducer {

    constructor() {

    }

    constructor(produceNewData: (ProduceRequest) -> Any ) {
        this.produceNewData = produceNewData
    }

    var produceNewData: ( (ProduceRequest) -> Any? )? = null

    override fun produce(coroutineDataSource: ProduceRequest): Any? {
        return produceNewData!!.invoke(coroutineDataSource)
    }
}
