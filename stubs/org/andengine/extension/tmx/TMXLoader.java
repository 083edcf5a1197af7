// Plain stand-in for AndEngine's TMXLoader (TMX extension): renders nothing, uses no OpenGL.
// Reads a TMX map from the assets: its size, tile size, <layer>s (tile data as XML, csv or
// base64, optionally gzip/zlib) and the <properties> of its tilesets' tiles, which are reported
// to the listener for each tile that uses them. A missing or bad file throws TMXLoadException.
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class TMXLoader {

	public interface ITMXTilePropertiesListener {
		void onTMXTileWithPropertiesCreated(TMXTiledMap pTMXTiledMap, TMXLayer pTMXLayer, TMXTile pTMXTile,
				TMXProperties<TMXTileProperty> pTMXTileProperties);
	}

	private static final int GID_MASK = 0x1FFFFFFF; // without the flip flags

	private final AssetManager mAssetManager;
	private final ITMXTilePropertiesListener mTMXTilePropertyListener;

	/**
	 * The texture manager, texture options and vertex buffer object manager are ignored, so no
	 * tileset texture is loaded, unlike AndEngine's TMXLoader.
	 */
	public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager,
			final TextureOptions pTextureOptions, final VertexBufferObjectManager pVertexBufferObjectManager,
			final ITMXTilePropertiesListener pTMXTilePropertyListener) {
		this.mAssetManager = pAssetManager;
		this.mTMXTilePropertyListener = pTMXTilePropertyListener;
	}

	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		final Document document;
		try (InputStream in = this.mAssetManager.open(pAssetPath)) {
			document = parse(in);
		} catch (final IOException e) {
			throw new TMXLoadException("Could not open TMX asset: " + pAssetPath, e);
		} catch (final Exception e) {
			throw new TMXLoadException("Could not parse TMX asset: " + pAssetPath, e);
		}
		try {
			return this.load(document, pAssetPath);
		} catch (final TMXLoadException e) {
			throw e;
		} catch (final Exception e) {
			throw new TMXLoadException("Bad TMX asset " + pAssetPath + ": " + e, e);
		}
	}

	private static Document parse(final InputStream pInputStream) throws Exception {
		final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		final DocumentBuilder builder = factory.newDocumentBuilder();
		// Never fetch a DOCTYPE's DTD.
		builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
		builder.setErrorHandler(new DefaultHandler()); // errors are thrown, not printed
		return builder.parse(pInputStream);
	}

	private TMXTiledMap load(final Document pDocument, final String pAssetPath) throws Exception {
		final Element map = pDocument.getDocumentElement();
		if (!"map".equals(map.getTagName())) {
			throw new TMXLoadException("Not a TMX map (root <" + map.getTagName() + ">): " + pAssetPath);
		}
		final int columns = intAttribute(map, "width");
		final int rows = intAttribute(map, "height");
		final int tileWidth = intAttribute(map, "tilewidth");
		final int tileHeight = intAttribute(map, "tileheight");
		final TMXTiledMap tmxTiledMap = new TMXTiledMap(columns, rows, tileWidth, tileHeight);

		// Properties of tileset tiles, by global tile id.
		final Map<Integer, TMXProperties<TMXTileProperty>> tileProperties = new HashMap<Integer, TMXProperties<TMXTileProperty>>();
		for (final Element tileset : children(map, "tileset")) {
			final int firstGlobalTileID = intAttribute(tileset, "firstgid");
			Element tilesetElement = tileset;
			if (tileset.hasAttribute("source")) {
				final String directory = pAssetPath.contains("/") ? pAssetPath.substring(0, pAssetPath.lastIndexOf('/') + 1) : "";
				try (InputStream in = this.mAssetManager.open(directory + tileset.getAttribute("source"))) {
					tilesetElement = parse(in).getDocumentElement();
				}
			}
			for (final Element tile : children(tilesetElement, "tile")) {
				final TMXProperties<TMXTileProperty> properties = new TMXProperties<TMXTileProperty>();
				for (final Element propertiesElement : children(tile, "properties")) {
					for (final Element property : children(propertiesElement, "property")) {
						properties.add(new TMXTileProperty(property.getAttribute("name"), property.getAttribute("value")));
					}
				}
				if (!properties.isEmpty()) {
					tileProperties.put(firstGlobalTileID + intAttribute(tile, "id"), properties);
				}
			}
		}

		for (final Element layer : children(map, "layer")) {
			final int layerColumns = layer.hasAttribute("width") ? intAttribute(layer, "width") : columns;
			final int layerRows = layer.hasAttribute("height") ? intAttribute(layer, "height") : rows;
			final TMXLayer tmxLayer = new TMXLayer(layer.getAttribute("name"), layerColumns * tileWidth, layerRows * tileHeight);
			tmxTiledMap.getTMXLayers().add(tmxLayer);
			final int[] globalTileIDs = readTileData(layer, layerColumns * layerRows);
			for (int i = 0; i < globalTileIDs.length; i++) {
				final int globalTileID = globalTileIDs[i] & GID_MASK;
				final TMXProperties<TMXTileProperty> properties = tileProperties.get(globalTileID);
				if (globalTileID != 0 && properties != null && this.mTMXTilePropertyListener != null) {
					// The tile is made only for this call and kept nowhere, whereas AndEngine's
					// TMXLayer keeps a TMXTile for each cell.
					this.mTMXTilePropertyListener.onTMXTileWithPropertiesCreated(tmxTiledMap, tmxLayer,
							new TMXTile(globalTileID, i % layerColumns, i / layerColumns), properties);
				}
			}
		}
		return tmxTiledMap;
	}

	private static int[] readTileData(final Element pLayer, final int pCount) throws Exception {
		final java.util.List<Element> data = children(pLayer, "data");
		if (data.isEmpty()) {
			throw new TMXLoadException("Layer '" + pLayer.getAttribute("name") + "' has no <data>");
		}
		final Element dataElement = data.get(0);
		final String encoding = dataElement.getAttribute("encoding");
		final int[] globalTileIDs = new int[pCount];
		if (encoding.isEmpty()) {
			final java.util.List<Element> tiles = children(dataElement, "tile");
			for (int i = 0; i < tiles.size() && i < pCount; i++) {
				globalTileIDs[i] = tiles.get(i).hasAttribute("gid") ? (int) Long.parseLong(tiles.get(i).getAttribute("gid")) : 0;
			}
		} else if ("csv".equals(encoding)) {
			final String text = dataElement.getTextContent().trim();
			final String[] values = text.isEmpty() ? new String[0] : text.split("[\\s,]+");
			for (int i = 0; i < values.length && i < pCount; i++) {
				globalTileIDs[i] = (int) Long.parseLong(values[i]);
			}
		} else if ("base64".equals(encoding)) {
			byte[] bytes = Base64.getMimeDecoder().decode(dataElement.getTextContent().trim());
			final String compression = dataElement.getAttribute("compression");
			if (!compression.isEmpty()) {
				final InputStream in = "gzip".equals(compression) ? new GZIPInputStream(new ByteArrayInputStream(bytes))
						: "zlib".equals(compression) ? new InflaterInputStream(new ByteArrayInputStream(bytes)) : null;
				if (in == null) {
					throw new TMXLoadException("Unsupported TMX compression: " + compression);
				}
				try (InputStream decompressed = in) {
					bytes = decompressed.readAllBytes();
				}
			}
			final ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
			for (int i = 0; i < pCount && buffer.remaining() >= 4; i++) {
				globalTileIDs[i] = buffer.getInt();
			}
		} else {
			throw new TMXLoadException("Unsupported TMX encoding: " + encoding);
		}
		return globalTileIDs;
	}

	private static java.util.List<Element> children(final Element pParent, final String pTagName) {
		final java.util.List<Element> children = new java.util.ArrayList<Element>();
		final NodeList nodes = pParent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			final Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE && pTagName.equals(((Element) node).getTagName())) {
				children.add((Element) node);
			}
		}
		return children;
	}

	private static int intAttribute(final Element pElement, final String pName) throws TMXLoadException {
		final String value = pElement.getAttribute(pName);
		try {
			return Integer.parseInt(value.trim());
		} catch (final NumberFormatException e) {
			throw new TMXLoadException("<" + pElement.getTagName() + "> needs an integer '" + pName + "', has '" + value + "'");
		}
	}
}
